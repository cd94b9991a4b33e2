/*
 * Parcelable holder of four strings (registry, assignment, organization name and organization
 * address) so the entry can be passed between components in an Intent or Bundle.
 */
package com.hc.camreatc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MacManu implements Parcelable {
    public String registry;
    public String assignment;
    public String organizationName;
    public String organizationAddress;



    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every value into the wrong field.
     */
    protected MacManu(Parcel in) {
        registry = in.readString();
        assignment = in.readString();
        organizationName = in.readString();
        organizationAddress = in.readString();
    }

    public static final Creator<MacManu> CREATOR = new Creator<MacManu>() {
        @Override
        public MacManu createFromParcel(Parcel in) {
            return new MacManu(in);
        }

        @Override
        public MacManu[] newArray(int size) {
            return new MacManu[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(registry);
        dest.writeString(assignment);
        dest.writeString(organizationName);
        dest.writeString(organizationAddress);
    }
}
