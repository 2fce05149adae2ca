/*
 * Holds four plain values for one audio resource: an input number, a stereo flag, a delay and a
 * gain, none of them checked for range or sign.
 */
package com.lanvanor.audioeverywheresdk.business.model.UnitConf;

public class UnitConfResource {
    private int mInput;
    private boolean mStereo;
    private int mDelay;
    private int mGain;

    /**
     * Writes the same zeros and false that Java would give the fields anyway, so both constructors
     * leave every field with a defined value.
     */
    public UnitConfResource(){
        mInput = 0;
        mStereo = false;
        mDelay = 0;
        mGain = 0;
    }
    public UnitConfResource(int mInput, boolean mStereo, int mDelay, int mGain){
        this.mInput = mInput;
        this.mStereo = mStereo;
        this.mDelay = mDelay;
        this.mGain = mGain;
    }
    @Override
    public String toString(){
        // Prints every field unquoted, for example UnitConfResource{mInput=0, mStereo=false,
        // mDelay=0, mGain=0} for a default object.
        return "UnitConfResource{" +
                "mInput=" + mInput +
                ", mStereo=" +mStereo +
                ", mDelay=" + mDelay +
                ", mGain=" + mGain +
                '}';
    }
    public int getmInput() {
        return mInput;
    }
    public void setmInput(int mInput) {
        this.mInput = mInput;
    }
    public boolean ismStereo() {
        return mStereo;
    }
    public void setmStereo(boolean mStereo) {
        this.mStereo = mStereo;
    }
    public int getmDelay() {
        return mDelay;
    }
    public void setmDelay(int mDelay) {
        this.mDelay = mDelay;
    }
    public int getmGain() {
        return mGain;
    }
    public void setmGain(int mGain) {
        this.mGain = mGain;
    }
}
