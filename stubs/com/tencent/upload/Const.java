/* Stand-in for the Tencent cloud upload SDK (its constants), which is not served. */
package com.tencent.upload;

public class Const {

    /** The kind of files an UploadManager sends. */
    public enum FileType {
        Photo
    }
}
