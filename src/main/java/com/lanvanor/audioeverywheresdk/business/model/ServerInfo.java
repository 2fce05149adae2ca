package com.lanvanor.audioeverywheresdk.business.model;

/**
 * Plain holder for the model, serial number, server version and venue LEId reported by a server.
 * The no-argument constructor leaves every field as an empty string rather than null.
 */
public class ServerInfo {


    private String mModel = "";
    private String mSerialNumber = "";
    private String mServerVersion = "";
    private String mVenueLEId = "";

    public ServerInfo () {}

    /**
     * Arguments are stored as given, so passing null here replaces the empty-string defaults with
     * null.
     */
    public ServerInfo (String model, String serialNumber, String serverVersion, String venueLEId) {
      mModel = model;
      mSerialNumber = serialNumber;
      mServerVersion = serverVersion;
      mVenueLEId = venueLEId;
    }


    @Override
    public String toString() {
      // Values are printed unquoted, so an empty field and a literal "null" are easy to tell apart
      // only by the missing text.
      return "ServerInfo{" +
         "mModel=" + mModel +
         ", mSerialNumber=" + mSerialNumber +
         ", mServerVersion=" + mServerVersion +
         ", mVenueLEId=" + mVenueLEId +
         '}';
    }

    //Getter & Setter

    /**
     * Returns the model
     * @return Model name
     */
    public String getmModel() {
      return mModel;
    }

    /**
     * Sets Model name
     * @param mModel Model name
     */
    public void setmModel(String mModel) {
      this.mModel = mModel;
    }

    /**
     * Return serial Number
     * @return Server serial number
     */
    public String getmSerialNumber() {
      return mSerialNumber;
    }

    /**
     * Sets the serial Number
     * @param mSerialNumber Server serial number
     */
    public void setmSerialNumber(String mSerialNumber){
      this.mSerialNumber = mSerialNumber;
    }

    /**
     * Returns the version
     * @return Server version
     */
    public String getmServerVersion() {
      return mServerVersion;
    }

    /**
     * Set the version
     * @param mServerVersion Server Version
     */
    public void setmServerVersion(String mServerVersion) {
      this.mServerVersion = mServerVersion;
    }

    /**
     * Returns the LEID of the venue
     * @return LEID of the venue
     */
    public String getmVenueLEId() {
      return mVenueLEId;
    }

    /**
     * Sets the LEID of the venue
     * @param mVenueLEId LEID of the venue
     */
    public void setmVenueLEId(String mVenueLEId) {
      this.mVenueLEId = mVenueLEId;
    }

  }
