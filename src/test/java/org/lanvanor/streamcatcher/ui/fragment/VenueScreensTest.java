/*
 * Tests the venue screens: the channel list and banners, playback and the password prompt,
 * documents and offers with their PDF viewer, the welcome ad countdown and language filtering.
 * Each test writes an edited copy of the sample venue through venueFile, starts an AudioServerBox
 * on the loopback address with it, and launches MainActivity with a VIEW intent whose link names
 * that server. awaitTrue polls in place of plain looper runs, and each poll also draws the whole
 * window onto a bitmap so Ion begins its image loads. setUp clears static caches and resets the
 * phone, and tearDown stops the activity and the box, so no state carries from one test to the
 * next.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.koushikdutta.ion.Ion;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.host.AppHost;
import org.lanvanor.streamcatcher.ui.activities.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.box.AudioServerBox;

/**
 * The venue screens through MainActivity, opened by a link to the stand-in box on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class VenueScreensTest {

    /**
     * A fresh folder for each test holds the copied and edited venue files; the rule deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioServerBox box = new AudioServerBox();
    private ActivityController<MainActivity> controller;
    /**
     * Typed as Activity because the tests need only its views, window and started intents.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Each test is a fresh start of the app: no paths or image loads of an earlier one.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(Ion.class, "instances")).clear();
        AppHost.bootPhone();
        AppHost.connectWifi(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Tall enough for every channel row.
        RuntimeEnvironment.setQualifiers("h1200dp");
    }

    @After
    public void tearDown() {
        // controller is still null when a test fails before launch, for example while starting the
        // box.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        box.stop();
    }

    @Test
    public void venueListsTheChannelsAndABannerOpensItsDetail() throws Exception {
        openVenue(venue -> {
            // The first banner gets a more-info link, and a deep copy of it with a new id and
            // title is appended, so the venue has two banners and the copy's edits leave the first
            // untouched.
            ObjectNode first = (ObjectNode) venue.withArray("featuredContents").get(0);
            first.put("moreInfoUrl", "https://harbour.example/matches");
            venue.withArray("featuredContents").add(first.deepCopy().put("id", "featured-2").put("title", "Quiz night"));
        });

        ListView channels = activity.findViewById(R.id.channelList);
        // Waits for all three rows and for their background images, which Ion loads only once they
        // are drawn.
        awaitTrue(() -> channels.getChildCount() == 3 && allChannelImagesLoaded(channels));
        assertEquals(Arrays.asList("Main Screen", "Bar Screen", "VIP Lounge"), texts(channels, R.id.ChannelLabel));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.pager_container).getVisibility());
        View pager = activity.findViewById(R.id.contentButtonPager);
        awaitTrue(() -> pager.findViewById(R.id.specialButtonBackground) != null);
        ((View) pager.findViewById(R.id.specialButtonBackground).getParent()).performClick();
        awaitTrue(() -> activity.findViewById(R.id.moreInfoButton) != null);
        assertEquals("Every match on every screen, with sound on your phone.",
                ((TextView) activity.findViewById(R.id.featuredContentDescription)).getText().toString());

        activity.findViewById(R.id.moreInfoButton).performClick();
        // More info starts a VIEW intent for the banner's link, which the shadow application
        // records rather than opening a browser.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://harbour.example/matches", browser.getDataString());
    }

    @Test
    public void tappingAChannelPlaysItTappingItAgainStopsItAndAPrivateOneAsksForItsPassword() throws Exception {
        openVenue(venue -> { });
        ListView channels = activity.findViewById(R.id.channelList);
        awaitTrue(() -> channels.getChildCount() == 3);
        // Row 1's model is kept so its state can be polled after each click.
        AudioChannel barScreen = (AudioChannel) channels.getAdapter().getItem(1);

        channels.performItemClick(channels.getChildAt(1), 1, 0);
        awaitTrue(() -> barScreen.getState() == AudioChannel.ChannelStatus.PLAYING
                && channels.getChildAt(1).findViewById(R.id.channelPlaybackControl).getVisibility() == View.VISIBLE);

        channels.performItemClick(channels.getChildAt(1), 1, 0);
        awaitTrue(() -> barScreen.getState() == AudioChannel.ChannelStatus.STOPPED);

        // Row 2 is the private channel; its click shows the password dialog at once, with no wait.
        channels.performItemClick(channels.getChildAt(2), 2, 0);
        AlertDialog password = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(password.isShowing());
        assertTrue(password.findViewById(R.id.passwordBox).isShown());
    }

    @Test
    public void documentsTabListsTheSectionsAndATapOpensThePdf() throws Exception {
        openVenue(venue -> { });
        tab(1);
        awaitTrue(() -> activity.findViewById(R.id.documentList) != null
                && ((ListView) activity.findViewById(R.id.documentList)).getChildCount() == 4);
        ListView documents = activity.findViewById(R.id.documentList);
        // Id 0 reads each row as a TextView, so section headers and entries are checked in their
        // order.
        assertEquals(Arrays.asList("Menus", "Drinks and food menu", "Information", "House rules"), texts(documents, 0));

        // Row 3 is House rules, whose PDF is downloaded and handed to a viewer.
        documents.performItemClick(documents.getChildAt(3), 3, 0);
        assertViewerOpens("house-rules.pdf");

        ListAdapter shown = documents.getAdapter();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swiperefresh_info);
        // The pull-to-refresh listener is read from the layout's field and called directly in
        // place of a swipe.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(refresh, "mListener");
        pull.onRefresh();
        // A refresh installs a new adapter, so a change of identity marks its end; the new adapter
        // must still hold four rows.
        awaitTrue(() -> documents.getAdapter() != shown);
        assertEquals(4, documents.getAdapter().getCount());

        // a pull while the box is out of reach ends with the spinner gone
        box.stop();
        // The spinner is turned on by hand, since no gesture did it, and the failed refresh must
        // turn it off again.
        refresh.setRefreshing(true);
        pull.onRefresh();
        awaitTrue(() -> !refresh.isRefreshing());
    }

    @Test
    public void offersTabShowsTheExpiryAndTheDetailOpensTheOfferPdf() throws Exception {
        openVenue(venue -> { });
        tab(2);
        awaitTrue(() -> activity.findViewById(R.id.offerList) != null
                && ((ListView) activity.findViewById(R.id.offerList)).getChildCount() == 1);
        ListView offers = activity.findViewById(R.id.offerList);
        assertEquals(Arrays.asList("Two for one on draught"), texts(offers, R.id.OfferLabel));
        assertEquals(Arrays.asList("Expires: never"), texts(offers, R.id.OfferExpDate));

        offers.performItemClick(offers.getChildAt(0), 0, 0);
        awaitTrue(() -> activity.findViewById(R.id.moreInfoButton) != null);
        assertEquals("Show this screen at the bar.", ((TextView) activity.findViewById(R.id.featuredContentDescription)).getText().toString());
        activity.findViewById(R.id.moreInfoButton).performClick();
        // The offer's more-info button takes the same download and viewer path, here for menu.pdf.
        assertViewerOpens("menu.pdf");
    }

    @Test
    public void welcomeAdCountsDownThenSkipsToTheVenue() throws Exception {
        // The welcome ad is an image with a skip countdown of 3 and skipping enabled; launch is
        // called directly because the channel list appears only after the ad.
        box.start("127.0.0.1", venueFile(venue -> venue.putObject("welcomeAd")
                .put("type", "image").put("url", "banner.png").put("skip", 3).put("skipEnabled", true)));
        launch();
        awaitTrue(() -> activity.findViewById(R.id.skipButtonLayout) != null
                && ((ImageView) activity.findViewById(R.id.adImage)).getDrawable().getIntrinsicWidth() > 0);
        View skip = activity.findViewById(R.id.skipButtonLayout);
        TextView skipText = activity.findViewById(R.id.buttonText);
        // While counting down, the label starts with Skip in and the button is disabled; once it
        // is enabled the label is just Skip.
        awaitTrue(() -> skipText.getText().toString().startsWith("Skip in"));
        assertFalse(skip.isEnabled());

        awaitTrue(() -> skip.isEnabled());
        assertEquals("Skip", skipText.getText().toString());
        skip.performClick();
        awaitTrue(() -> activity.findViewById(R.id.channelList) != null);
    }

    @Test
    public void pickingALanguageFiltersTheChannels() throws Exception {
        openVenue(venue -> { });
        ListView channels = activity.findViewById(R.id.channelList);
        awaitTrue(() -> channels.getChildCount() == 3);
        // Channel languages come with a venue profile, which only a box's https calls deliver.
        for (int i = 0; i < 3; i++) {
            AudioChannel channel = (AudioChannel) channels.getAdapter().getItem(i);
            // Bar Screen offers only ENG and the other two ENG and SPA, so choosing SPA must leave
            // two rows.
            channel.setAvailableLanguages(channel.getTitle().equals("Bar Screen") ? Arrays.asList("ENG") : Arrays.asList("ENG", "SPA"));
        }

        activity.findViewById(R.id.languageTextViewContainer).performClick();
        AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The chooser lists each language once, in first-seen order, though ENG appears on every
        // channel.
        assertArrayEquals(new CharSequence[]{"ENG", "SPA"}, shadowOf(chooser).getItems());
        shadowOf(chooser).clickOnItem(1);
        awaitTrue(() -> channels.getChildCount() == 2);
        assertEquals(Arrays.asList("Main Screen", "VIP Lounge"), texts(channels, R.id.ChannelLabel));
    }

    private void openVenue(Consumer<ObjectNode> change) throws Exception {
        // The box must be up before launch, because the link sends the app straight to it.
        box.start("127.0.0.1", venueFile(change));
        launch();
        awaitTrue(() -> activity.findViewById(R.id.channelList) != null);
    }

    /** The box's sample venue, changed, in a folder of its own beside copies of its files. */
    private File venueFile(Consumer<ObjectNode> change) throws Exception {
        // The whole sample folder is copied so the files the venue refers to, such as PDFs and
        // images, sit beside the edited venue.json.
        File copy = folder.newFolder();
        for (File file : new File("stubs/box").listFiles()) {
            Files.copy(file.toPath(), new File(copy, file.getName()).toPath());
        }
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode venue = (ObjectNode) mapper.readTree(new File(copy, "venue.json"));
        change.accept(venue);
        // The edit overwrites only the copy; the original folder stays unchanged for other tests
        // and for assertViewerOpens.
        mapper.writeValue(new File(copy, "venue.json"), venue);
        return new File(copy, "venue.json");
    }

    /** Opens the app as a link to the box does. */
    private void launch() {
        // A link that names the server makes the app connect to it straight away instead of
        // scanning.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://applinks.example/?server=127.0.0.1"));
        controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        activity = controller.get();
    }

    private void tab(int index) {
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(index).performClick();
    }

    private void assertViewerOpens(String fileName) throws Exception {
        awaitTrue(() -> {
            // Only a VIEW intent ends the wait; peek leaves it queued so getNextStartedActivity
            // can take it just below.
            Intent intent = shadowOf(app).peekNextStartedActivity();
            return intent != null && Intent.ACTION_VIEW.equals(intent.getAction());
        });
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals("application/pdf", viewer.getType());
        // The PDF must be shared through the app's file provider under downloads with read
        // permission granted, and the downloaded copy in external files must match the box's file
        // byte for byte.
        assertEquals("content://org.lanvanor.streamcatcher.fileprovider/downloads/" + fileName, viewer.getData().toString());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(Files.readAllBytes(new File("stubs/box", fileName).toPath()),
                Files.readAllBytes(new File(app.getExternalFilesDir(null), fileName).toPath()));
    }

    private static boolean allChannelImagesLoaded(ListView channels) {
        for (int i = 0; i < channels.getChildCount(); i++) {
            // A row whose background drawable has no positive intrinsic width still lacks its
            // image.
            if (((ImageView) channels.getChildAt(i).findViewById(R.id.channelBackground)).getDrawable().getIntrinsicWidth() <= 0) {
                return false;
            }
        }
        return true;
    }

    /** The text of each row of a list, or of the view with that id in each row. */
    static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Id 0 means the row itself is the TextView; any other id names a view inside the row.
            // Only rows attached as child views are read.
            texts.add(((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString());
        }
        return texts;
    }

    /**
     * Runs the main looper as AppHost.runUntil does, and draws the window as a screen does (Ion
     * loads an image when its view is first drawn), until the condition holds.
     */
    private void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        AppHost.runUntil(() -> {
            View window = activity.getWindow().getDecorView();
            // The bitmap matches the window's current size, and the draw repeats on every poll so
            // views added since the last poll get drawn too.
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            return condition.getAsBoolean();
        }, 20);
    }
}
