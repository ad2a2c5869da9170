/* Stand-in for the Tencent cloud upload SDK (an uploaded file), which is not served. */
package com.tencent.upload.task.data;

public class FileInfo {
    /** The file's id on the server (its path under the server root). */
    public String fileId;
    /** Where the server serves the file back. */
    public String url;
}
