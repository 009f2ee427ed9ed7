/*
 * A parcelable name-and-version record in which a version of -1 falls back to the deprecated
 * legacy number. Equality, hashing, text output and parceling all use that resolved version.
 */
package gms;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public class Feature extends AbstractSafeParcelable {
	@RecentlyNonNull
	public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();
	public final String name;
	@Deprecated
	public final int legacyVersion;
	public final long version;
	
	public Feature(@RecentlyNonNull String name, int legacyVersion, long version) {
		this.name = name;
		this.legacyVersion = legacyVersion;
		this.version = version;
	}
	
	/**
	 * Sets legacyVersion to -1, so getVersion returns version.
	 */
	public Feature(@RecentlyNonNull String name, long version) {
		this.name = name;
		this.version = version;
		this.legacyVersion = -1;
	}
	
	public long getVersion() {
		long version = this.version;
		// Feature("a", 7, -1) resolves to 7 and so equals Feature("a", 7L), whose version is 7
		// directly.
		return version == -1 ? (long)this.legacyVersion : version;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof Feature) {
			Feature feature = (Feature)o;
			return (this.name != null ? this.name.equals(feature.name) : feature.name == null) &&
				this.getVersion() == feature.getVersion();
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// Hashes the resolved version, the same value equals compares, so equal features have
		// equal hashes.
		return Arrays.hashCode(new Object[]{
			this.name,
			this.getVersion()});
	}
	
	@Override
	@RecentlyNonNull
	public String toString() {
		Objects.ToStringHelper helper = new Objects.ToStringHelper(this, null);
		helper.add("name", this.name);
		helper.add("version", this.getVersion());
		return helper.toString();
	}
	
	@Override
	public void writeToParcel(@RecentlyNonNull Parcel dest,
	int flags) {
		int start = SafeParcelWriter.f(dest, 20293);
		SafeParcelWriter.writeString(dest, 1, this.name, false);
		// The raw legacy number is written as field 2 and the resolved version as field 3, so a -1
		// version is parceled as the legacy number.
		int legacyVersion = this.legacyVersion;
		SafeParcelWriter.g(dest, 2, 4);
		dest.writeInt(legacyVersion);
		long version = this.getVersion();
		SafeParcelWriter.g(dest, 3, 8);
		dest.writeLong(version);
		SafeParcelWriter.finishObjectHeader(dest, start);
	}
}
