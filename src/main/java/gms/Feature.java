package gms;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.Arrays;

public class Feature extends l1.a_2 {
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
	
	public Feature(@RecentlyNonNull String name, long version) {
		this.name = name;
		this.version = version;
		this.legacyVersion = -1;
	}
	
	public long getVersion() {
		long version = this.version;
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
		return Arrays.hashCode(new Object[]{
			this.name,
			this.getVersion()});
	}
	
	@Override
	@RecentlyNonNull
	public String toString() {
		k1.n_2.a_2 helper = new k1.n_2.a_2(this, null);
		helper.a("name", this.name);
		helper.a("version", this.getVersion());
		return helper.toString();
	}
	
	@Override
	public void writeToParcel(@RecentlyNonNull Parcel dest,
	int flags) {
		int start = l1.c_2.f(dest, 20293);
		l1.c_2.c(dest, 1, this.name, false);
		int legacyVersion = this.legacyVersion;
		l1.c_2.g(dest, 2, 4);
		dest.writeInt(legacyVersion);
		long version = this.getVersion();
		l1.c_2.g(dest, 3, 8);
		dest.writeLong(version);
		l1.c_2.i(dest, start);
	}
}
