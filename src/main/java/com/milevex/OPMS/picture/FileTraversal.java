/*
 * Pairs a folder name with a list of path strings and makes them Parcelable so one folder can be
 * passed in an Intent bundle. writeToParcel writes the name then the list, and CREATOR builds a
 * new instance from them.
 */
package com.milevex.OPMS.picture;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FileTraversal implements Parcelable {
    public String filename;
    /**
     * Starts empty, but createFromParcel replaces it with the list read back from the parcel.
     */
    public List<String> filecontent = new ArrayList<String>();
 
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(filename);
    	dest.writeList(filecontent);
    }

    public static final Parcelable.Creator<FileTraversal> CREATOR = new Creator<FileTraversal>() {

        @Override
        public FileTraversal createFromParcel(Parcel source) {
            // 必须按成员变量声明的顺序读取数据，不然会出现获取数据出错
            FileTraversal traversal = new FileTraversal();
            traversal.filename = source.readString();
            // The entries are Strings, which need no special class loader to be read back.
            traversal.filecontent = source.readArrayList(FileTraversal.class.getClassLoader());
            return traversal;
        }

        @Override
        public FileTraversal[] newArray(int size) {
            return null;
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }
}
