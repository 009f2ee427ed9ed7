/*
 * Writes and reads keyed blocks in an Android Parcel, each block being an int size, an int key and
 * its payload. beginBlock opens a block and endBlock patches its size afterwards. seekToKey walks
 * block headers forward to find a key, so the read methods then consume that block's payload.
 * createNested bounds a child stream by the current block.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import androidx.collection.ArrayMap;

public class ParcelStream extends ParcelBase
{
	public final Parcel parcel;
	/**
	 * Maps each opened key to the parcel position of its size placeholder; currentKey stays -1
	 * until a block opens.
	 */
	public final SparseIntArray offsets = new SparseIntArray();
	public int currentKey = -1;

	@Override
	public void beginBlock(int j)
	{
		endBlock();
		currentKey = j;
		offsets.put(j, parcel.dataPosition());
		// Placeholder size, overwritten by endBlock once the payload length is known.
		parcel.writeInt(0);
		parcel.writeInt(j);
	}

	@Override
	public void endBlock()
	{

		if (currentKey >= 0)
		{
			//end block
			int pos = offsets.get(currentKey);
			int i = parcel.dataPosition();
			parcel.setDataPosition(pos);
			// The size spans header and payload: a block starting at 100 with one int payload ends
			// at 112, so 12 is written at 100.
			parcel.writeInt(i - pos);
			parcel.setDataPosition(i);
		}
	}

	public final int dataSize;
	public final int startPos;
	public int readPos = 0;
	public int currentKeyValue = -1;
	public final String indent;

	public ParcelStream(Parcel parcel)
	{
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
	}

	public ParcelStream(Parcel parcel, int start, int size, String indent, ArrayMap<String, Method> readValueCache,
											ArrayMap<String, Method> writeValueCache, ArrayMap<String, Class> classCache)
	{
		super(readValueCache, writeValueCache, classCache);
		this.parcel = parcel;
		this.startPos = start;
		this.dataSize = size;
		this.readPos = start;
		this.indent = indent;
	}

	@Override
	public ParcelBase createNested()
	{
		// Before any seek the child may read up to this stream's limit; after one, readPos is the
		// end of the current block.
		int readPos = this.readPos == startPos ? dataSize : this.readPos;
		return new ParcelStream(parcel, parcel.dataPosition(), readPos, indent + "  ", readCache, writeCache, classCache);
	}

	@Override
	public boolean readBoolean()
	{
		return parcel.readInt() != 0;
	}

	@Override
	public byte[] readByteArray()
	{
		int size = parcel.readInt();

		// -1 marks a null array, as writeByteArray writes it.
		if (size < 0) return null;

		byte[] bytes = new byte[size];
		parcel.readByteArray(bytes);
		return bytes;
	}

	@Override
	public CharSequence readCharSequence()
	{
		return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
	}

	@Override
	public boolean seekToKey(int key)
	{
		while (readPos < dataSize)
		{
			if (currentKeyValue == key) return true;
			// Keys compare as decimal strings, so 10 sorts before 9.
			if (String.valueOf(currentKeyValue).compareTo(String.valueOf(key)) > 0) return false; // we have passed it
			parcel.setDataPosition(readPos);
			int size = parcel.readInt();

			currentKeyValue = parcel.readInt();

			// readPos now points at the next header while the parcel sits just after this key,
			// ready for the payload.
			readPos += size;
		}

		return currentKeyValue == key;
	}

	@Override
	public int readInt()
	{
		return parcel.readInt();
	}

	@Override
	public <T extends Parcelable> T readParcelable()
	{
		return parcel.readParcelable(ParcelStream.class.getClassLoader());
	}

	@Override
	public String readString()
	{
		return parcel.readString();
	}

	@Override
	public void writeBoolean(boolean b)
	{
		parcel.writeInt(b ? 1 : 0);
	}

	@Override
	public void writeByteArray(byte[] bytes)
	{

		if (bytes != null)
		{
			parcel.writeInt(bytes.length);
			parcel.writeByteArray(bytes);
		}
		else
		{
			parcel.writeInt(-1);
		}
	}

	@Override
	public void writeCharSequence(CharSequence s)
	{
		TextUtils.writeToParcel(s, parcel, 0);
	}

	@Override
	public void writeInt(int i)
	{
		parcel.writeInt(i);
	}

	@Override
	public void writeParcelable(Parcelable parcelable)
	{
		parcel.writeParcelable(parcelable, 0);
	}

	@Override
	public void writeString(String string)
	{

		parcel.writeString(string);
	}

}
