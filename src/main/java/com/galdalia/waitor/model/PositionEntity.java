/*
 * Parcelable location value holding latitude, longitude, city and address as public fields.
 * writeToParcel and the private Parcel constructor must keep the same order (latitue, longitude,
 * city, address) because a Parcel is read back by position. CREATOR is the static hook Android
 * uses to rebuild instances and arrays.
 */
package com.galdalia.waitor.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PositionEntity implements Parcelable {

	public double latitue;//纬度
	public double longitude;//经度

	public String city;

	public String address;

	/**
	 * Takes address before city, the reverse of the parcel order, so positional calls must follow
	 * this signature.
	 */
	public PositionEntity(double latitue, double longitude, String address, String city) {
		super();
		this.latitue = latitue;
		this.longitude = longitude;
		this.address = address;
		this.city = city;
	}

	/**
	 * Leaves city and address null. Parcel.writeString accepts null, and readString gives null
	 * back.
	 */
	public PositionEntity(double latitue, double longitude) {
		this.latitue = latitue;
		this.longitude = longitude;
	}
	private PositionEntity(Parcel source) {

		latitue = source.readDouble();
		longitude = source.readDouble();
		city = source.readString();
		address = source.readString();
	}
	@Override
	public String toString() {
		return "PositionEntity [latitue=" + latitue + ", longitude=" + longitude + ", address=" + address + ", city="
				+ city + "]";
	}

	public double getLatitue() {
		return latitue;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeDouble(latitue);
		dest.writeDouble(longitude);
		dest.writeString(city);
		dest.writeString(address);
	}
	public static final Creator<PositionEntity> CREATOR = new Creator<PositionEntity>() {

		@Override
		public PositionEntity createFromParcel(Parcel source) {
			return new PositionEntity(source);
		}

		@Override
		public PositionEntity[] newArray(int size) {
			return new PositionEntity[size];
		}
	};
	@Override
	public int describeContents() {
		// No file descriptors are written, so 0 is returned.
		return 0;
	}
}
