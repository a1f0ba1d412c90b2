/*
 * Implements VersionedParcel on top of an Android Parcel, storing each field as a record of a size
 * int, an id int and then the data. Writing opens a record with setOutputField and a size
 * placeholder that closeField patches once the data is written. Reading scans records forward from
 * readPosition up to endOffset with readField, using each size to jump to the next record.
 * createSubParcel gives a view bounded by the field just read, for nested objects. The value
 * methods write and read directly on the parcel, adding a length or -1 for byte arrays and an int
 * for booleans.
 */
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

public class ParcelVersionedParcel extends VersionedParcel {

    /**
     * Maps each written field id to the parcel offset of its size placeholder, which closeField
     * uses to patch the length.
     */
    public final SparseIntArray fieldPositions;
    public final Parcel parcel;
    public final int startOffset;
    public final int endOffset;
    public final String indent;
    /**
     * Offset of the next record to inspect; readField moves it forward only, so fields must be
     * read in the order they were written.
     */
    public int readPosition;
    /**
     * -1 until the first setOutputField, which closeField reads as no field open.
     */
    public int currentFieldId;

    public ParcelVersionedParcel(Parcel parcel, int startOffset, int endOffset, String indent) {
        this.fieldPositions = new SparseIntArray();
        this.currentFieldId = -1;
        this.readPosition = 0;
        this.parcel = parcel;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.readPosition = this.startOffset;
        this.indent = indent;
    }

    // Scans the remaining fields for the given id and moves the parcel to its data
    @Override
    public boolean readField(int fieldId) {
        int position;
        while (true) {
            // Example: a record at 100 with an int value has size 12 (size, id and value), so
            // after reading its header the scan moves to 112; the match is reported at 108, just
            // past the id.
            int current = this.readPosition;
            if (current >= this.endOffset) {
                position = -1;
                break;
            }
            this.parcel.setDataPosition(current);
            int size = this.parcel.readInt();
            int id = this.parcel.readInt();
            this.readPosition += size;
            if (id == fieldId) {
                position = this.parcel.dataPosition();
                break;
            }
        }
        // When the scan reaches endOffset without a match the field is reported absent and the
        // caller keeps its default.
        if (position == -1) {
            return false;
        }
        this.parcel.setDataPosition(position);
        return true;
    }

    // Closes the previous field and writes a size placeholder followed by the field id
    @Override
    public void setOutputField(int fieldId) {
        // Closing first means every new field also ends the previous one; the last field stays
        // with a size of 0 until closeField is called directly.
        closeField();
        this.currentFieldId = fieldId;
        this.fieldPositions.put(fieldId, this.parcel.dataPosition());
        // Placeholder that closeField() later patches with the field's real length.
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldId);
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public VersionedParcel createSubParcel() {
        // Starts at the current data of the field just read. Because readField already moved
        // readPosition past that record, readPosition marks where it ends; before any read, the
        // whole range up to endOffset is used.
        return new ParcelVersionedParcel(this.parcel, this.parcel.dataPosition(),
                this.readPosition == this.startOffset ? this.endOffset : this.readPosition, this.indent + "  ");
    }

    // Writes the final size of the current field into its placeholder
    @Override
    public void closeField() {
        int fieldId = this.currentFieldId;
        // -1 means no field is open yet, so the first setOutputField(int) patches nothing.
        if (fieldId >= 0) {
            int fieldStart = this.fieldPositions.get(fieldId);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(fieldStart);
            // The stored size runs from the placeholder to the current end, so it includes the
            // 8-byte header, which is what lets readField skip by size alone.
            this.parcel.writeInt(dataPosition - fieldStart);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public void writeByteArray(byte[] b) {
        if (b != null) {
            // Byte arrays are prefixed with their length, or -1 for null, which readByteArray
            // turns back into null.
            this.parcel.writeInt(b.length);
            this.parcel.writeByteArray(b);
        } else {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public void writeByteArray(byte[] b, int offset, int len) {
        if (b != null) {
            this.parcel.writeInt(b.length);
            this.parcel.writeByteArray(b, offset, len);
        } else {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public void writeInt(int val) {
        this.parcel.writeInt(val);
    }

    @Override
    public void writeLong(long val) {
        this.parcel.writeLong(val);
    }

    @Override
    public void writeFloat(float val) {
        this.parcel.writeFloat(val);
    }

    @Override
    public void writeDouble(double val) {
        this.parcel.writeDouble(val);
    }

    @Override
    public void writeString(String val) {
        this.parcel.writeString(val);
    }

    @Override
    public void writeStrongBinder(IBinder val) {
        this.parcel.writeStrongBinder(val);
    }

    @Override
    public void writeParcelable(Parcelable p) {
        this.parcel.writeParcelable(p, 0);
    }

    @Override
    public void writeBoolean(boolean val) {
        // Booleans travel as ints: 1 for true, 0 for false; readBoolean treats any non-zero as
        // true.
        this.parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeStrongInterface(IInterface val) {
        this.parcel.writeStrongInterface(val);
    }

    @Override
    public void writeBundle(Bundle val) {
        this.parcel.writeBundle(val);
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public long readLong() {
        return this.parcel.readLong();
    }

    @Override
    public float readFloat() {
        return this.parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return this.parcel.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return this.parcel.readStrongBinder();
    }

    @Override
    public byte[] readByteArray() {
        int len = this.parcel.readInt();
        // A negative length, written for a null array, returns null without reading further.
        if (len < 0) {
            return null;
        }
        byte[] bytes = new byte[len];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Parcelables and bundles are read with this class's class loader, so their classes must
        // be visible to it.
        return this.parcel.readParcelable(getClass().getClassLoader());
    }

    @Override
    public Bundle readBundle() {
        return this.parcel.readBundle(getClass().getClassLoader());
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }
}
