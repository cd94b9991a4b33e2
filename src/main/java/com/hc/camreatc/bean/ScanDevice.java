/*
 * Parcelable record of one scan result, holding a MAC, an IP and an organization name, with a
 * toString for logging.
 */
package com.hc.camreatc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanDevice implements Parcelable {
    public String mac;
    public String ip;
    public String orgName;

    public ScanDevice(String mac, String ip, String orgName) {
        this.mac = mac;
        this.ip = ip;
        this.orgName = orgName;
    }
    /**
     * Leaves all three fields null for callers that fill them in afterwards.
     */
    public ScanDevice(){

    }
    /**
     * Must read mac, ip, orgName in the same order writeToParcel writes them, or the values land
     * in the wrong fields.
     */
    protected ScanDevice(Parcel in) {
        this.mac = in.readString();
        this.ip = in.readString();
        this.orgName = in.readString();
    }

    public static final Creator<ScanDevice> CREATOR = new Creator<ScanDevice>() {
        @Override
        public ScanDevice createFromParcel(Parcel in) {
            return new ScanDevice(in);
        }

        @Override
        public ScanDevice[] newArray(int size) {
            return new ScanDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(ip);
        dest.writeString(orgName);
    }

    @Override
    public String toString() {
        // For example, mac "m1", ip "i1" and a null orgName print as ScanDevice{mac='m1', ip='i1',
        // orgName='null'}.
        return "ScanDevice{" +
                "mac='" + mac + '\'' +
                ", ip='" + ip + '\'' +
                ", orgName='" + orgName + '\'' +
                '}';
    }
}
