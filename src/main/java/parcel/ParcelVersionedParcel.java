package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

/**
 * Reads and writes fields inside the window [startOffset, endOffset) of a shared Parcel. Each
 * field is laid out as a size int, an id int, then the data, and the size counts from the size int
 * itself.
 */
public class ParcelVersionedParcel extends VersionedParcel {

    public final SparseIntArray fieldPositions;
    public final Parcel parcel;
    public final int startOffset;
    public final int endOffset;
    public final String indent;
    public int readPosition;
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
    public boolean a(int fieldId) {
        // The scan only moves forward from readPosition, so a field that lies before it is not
        // found again.
        int position;
        while (true) {
            int current = this.readPosition;
            if (current >= this.endOffset) {
                position = -1;
                break;
            }
            this.parcel.setDataPosition(current);
            int size = this.parcel.readInt();
            int id = this.parcel.readInt();
            // The size includes the 8-byte header, so this lands on the next field's size int.
            this.readPosition += size;
            if (id == fieldId) {
                // The position just after the id int, which is the start of the field's data.
                position = this.parcel.dataPosition();
                break;
            }
        }
        if (position == -1) {
            return false;
        }
        this.parcel.setDataPosition(position);
        return true;
    }

    // Closes the previous field and writes a size placeholder followed by the field id
    @Override
    public void b(int fieldId) {
        a();
        this.currentFieldId = fieldId;
        this.fieldPositions.put(fieldId, this.parcel.dataPosition());
        // Placeholder that a() later patches with the field's real length.
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldId);
    }

    @Override
    public String c() {
        return this.parcel.readString();
    }

    @Override
    public VersionedParcel b() {
        // Before any field has been located the child ends at this parcel's end. After one has,
        // readPosition points past that field, so the child ends there.
        return new ParcelVersionedParcel(this.parcel, this.parcel.dataPosition(),
                this.readPosition == this.startOffset ? this.endOffset : this.readPosition, this.indent + "  ");
    }

    // Writes the final size of the current field into its placeholder
    @Override
    public void a() {
        int fieldId = this.currentFieldId;
        // -1 means no field is open yet, so the first b(int) patches nothing.
        if (fieldId >= 0) {
            int fieldStart = this.fieldPositions.get(fieldId);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(fieldStart);
            this.parcel.writeInt(dataPosition - fieldStart);
            // Restores the position so later writes append after the field instead of overwriting
            // it.
            this.parcel.setDataPosition(dataPosition);
        }
    }

}
