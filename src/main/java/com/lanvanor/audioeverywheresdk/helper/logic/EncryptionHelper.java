/*
 * Encrypts strings with RSA and PKCS#1 padding, using a public key read from a raw app resource.
 * Each encrypt call reloads and parses the key through getPublicKey and then runs a single
 * doFinal. Any failure along that path is logged, and the caller gets null rather than an
 * exception.
 */
package com.lanvanor.audioeverywheresdk.helper.logic;

import android.content.Context;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.R;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class EncryptionHelper {

    Context mContext;

    public static final String ALGORITHM = "RSA/ECB/PKCS1Padding";

    public static String LOG_TAG = "EncryptionHelper";

    public EncryptionHelper(Context context){
        mContext = context;
    }

    public byte[] encrypt(String clearText){

        byte[] cipherText = null;

        try {
            PublicKey key = getPublicKey();
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // doFinal encrypts one RSA block, so the encoded text must fit in the key size minus
            // 11 padding bytes. Longer input throws, and the method returns null.
            cipherText = cipher.doFinal(clearText.getBytes());
        }catch(Exception e){
            Log.e(LOG_TAG,"Exception found while encripting the string",e);
        }

        return cipherText;
    }

    private PublicKey getPublicKey() throws Exception{
        PublicKey publicKey = null;

        InputStream inputStream = mContext.getResources().openRawResource(R.raw.key_public);
        byte[] rawBytes = new byte[inputStream.available()];
        inputStream.read(rawBytes);
        // The resource bytes must be a DER-encoded X.509 SubjectPublicKeyInfo. PEM text would fail
        // here.
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(rawBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
        return publicKey;
    }
}
