/*
 * Carries an account name and its label array through a Parcel. Parcel values are stored by
 * position, not by key, so the write order in writeToParcel must match the read order in the
 * Parcel constructor. The nested AccountLabel follows the same rule for id, name and count. The
 * framework rebuilds each class through its CREATOR.
 */
package co.uk.dorvirex.notifyer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Gmail account with its labels and their unread counts.
 */
public class AccountInfo implements Parcelable {

    /**
     * Required by the Parcelable contract; createFromParcel simply delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            // Only allocates the array; its elements stay null until they are filled.
            return new AccountInfo[size];
        }
    };
    private String name;
    private AccountLabel[] labels;

    public AccountInfo(String name, AccountLabel[] labels) {
        this.name = name;
        this.labels = labels;
    }

    protected AccountInfo(Parcel in) {
        name = in.readString();
        // Each element is rebuilt through AccountLabel.CREATOR. If a null array was written, this
        // returns null, so labels can be null after unparcelling.
        labels = in.createTypedArray(AccountLabel.CREATOR);
    }

    public String getName() {
        return name;
    }

    public AccountLabel[] getLabels() {
        // Returns the internal array rather than a copy, so changes a caller makes to it show up
        // in this object.
        return labels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Must come after writeString(name) to match the read order. flags are passed on to each
        // label's writeToParcel.
        dest.writeTypedArray(labels, flags);
    }

    /**
     * A label: its canonical id, its display name and its unread conversation count.
     */
    public static class AccountLabel implements Parcelable {

        public static final Creator<AccountLabel> CREATOR = new Creator<AccountLabel>() {
            @Override
            public AccountLabel createFromParcel(Parcel in) {
                return new AccountLabel(in);
            }

            @Override
            public AccountLabel[] newArray(int size) {
                return new AccountLabel[size];
            }
        };
        private String id;
        private String name;
        private int count;

        public AccountLabel(String id, String name, int count) {
            this.id = id;
            this.name = name;
            this.count = count;
        }

        protected AccountLabel(Parcel in) {
            // Reads id, name and count in exactly the order writeToParcel writes them; reordering
            // either side would mix up the fields.
            id = in.readString();
            name = in.readString();
            count = in.readInt();
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeInt(count);
        }
    }
}
