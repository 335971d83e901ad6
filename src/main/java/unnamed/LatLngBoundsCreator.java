/*
 * Rebuilds a LatLngBounds from a parcel in the header-and-field layout read through ParcelReader,
 * and sizes LatLngBounds arrays for the creator contract.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginObjectHeader(parcel);
        LatLng southwest = null;
        LatLng northeast = null;
        // Reads fields up to the end offset from the object header: id 2 is southwest, id 3 is
        // northeast, other ids are skipped, and a missing field leaves that corner null.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 2) {
                southwest = ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
            } else if (fieldId != 3) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                northeast = ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        return new LatLngBounds(southwest, northeast);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLngBounds[size];
    }
}
