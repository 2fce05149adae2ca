/*
 * Decodes the fixed part of an RTP packet header from a raw byte array into fields that the
 * getters expose. updateHederFieldsForPackage overwrites every field on each call, so one instance
 * can be reused packet after packet. The getters hold meaningful values only after the first call.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.nio.ByteBuffer;

public class RTPHeader {

    private static int RTP_HEADER_MIN = 12;
    private int mVersion;
    private int mPadding;
    private int mExtension;
    private int mCsrcCount;
    private int mMarker;
    private int mPayloadType;
    private int mSequenceNumber;
    private long mTimestamp;
    private long mSsrcIdentifier;
    private int mCsrcIdentifiers;
    private int mRtpHeaderSize;
    private int mDatagramSize;

    @Override
    public String toString() {
        return "RTPHeader{" +
                "mVersion=" + mVersion +
                ", mPadding=" + mPadding +
                ", mExtension=" + mExtension +
                ", mCsrcCount=" + mCsrcCount +
                ", mMarker=" + mMarker +
                ", mPayloadType=" + mPayloadType +
                ", mSequenceNumber=" + mSequenceNumber +
                ", mTimestamp=" + mTimestamp +
                ", mSsrcIdentifier=" + mSsrcIdentifier +
                ", mCsrcIdentifiers=" + mCsrcIdentifiers +
                ", mRtpHeaderSize=" + mRtpHeaderSize +
                ", mDatagramSize=" + mDatagramSize +
                '}';
    }

    public int getVersion() {
        return mVersion;
    }

    public int getPadding() {
        return mPadding;
    }

    public int getExtension() {
        return mExtension;
    }

    public int getCsrcCount() {
        return mCsrcCount;
    }

    public int getMarker() {
        return mMarker;
    }

    public int getPayloadType() {
        return mPayloadType;
    }

    public int getSequenceNumber() {
        return mSequenceNumber;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public long getSsrcIdentifier() {
        return mSsrcIdentifier;
    }

    public int getCsrcIdentifiers() {
        return mCsrcIdentifiers;
    }

    public int getRtpHeaderSize() {
        return mRtpHeaderSize;
    }

    public int getDatagramSize() {
        return mDatagramSize;
    }

    public void updateHederFieldsForPackage(byte[] payLoad, int size) {
        // Byte 0 packs the version in its top two bits, then padding, extension and the CSRC count
        // in the low three bits. Each shift acts on a sign-extended byte and is then masked, so
        // 0x80 gives version 2, padding 0, extension 0 and count 0.
        byte headerByte = payLoad[0];
        this.mVersion = (headerByte >> 6) & 3;
        this.mPadding = (headerByte >> 5) & 1;
        this.mExtension = (headerByte >> 4) & 1;
        this.mCsrcCount = (headerByte) & 7;

        // The header size grows by four bytes per CSRC: a count of 2 gives 12 + 8 = 20, so a
        // 172-byte packet yields a datagram size of 152. A size smaller than the header yields a
        // negative datagram size.
        this.mRtpHeaderSize = RTP_HEADER_MIN + (this.mCsrcCount * 4);
        this.mDatagramSize = size - this.mRtpHeaderSize;
        headerByte = payLoad[1];

        this.mMarker = (headerByte >> 7) & 1;
        this.mPayloadType = (headerByte & 0x7F);

        // Bytes 2-3, 4-7 and 8-11 are read big-endian by ByteBuffer and masked to unsigned, so a
        // sequence read as -1 becomes 65535. An array shorter than 12 bytes throws
        // IndexOutOfBoundsException.
        this.mSequenceNumber = (ByteBuffer.wrap(payLoad, 2, 2).getShort() & 0xFFFF);
        this.mTimestamp = (ByteBuffer.wrap(payLoad, 4, 4).getInt() & 0xFFFFFFFFL);
        this.mSsrcIdentifier = (ByteBuffer.wrap(payLoad, 8, 4).getInt() & 0xFFFFFFFFL);
        this.mCsrcIdentifiers = 0;
    }
}
