package com.ralrevio.common.net;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Builds a multipart/form-data body. Add parts in any order, then call finish() exactly once to
 * write "--boundary--".
 */
public class MultipartUtility {

    public interface UploadListener {
        void onFileUploadProgress(int progress);
    }

    private static final String CONTENT_TYPE_CHARSET = "UTF-8";
    private static final String BOUNDARY_HYPHENS = "--";
    private static final String CR_LF = "\r\n";

    private final String mMultipartBoundary;

    private DataOutputStream mOutputStream;
    private FileInputStream mFileInputStream;
    private UploadListener mUploadListener;

    /**
     * Writes a multipart/form-data body to the given stream. Use addStringBody() and addFileBody() to add parts.
     * <p>
     * Call finish() after adding all parts to write the closing boundary and close the streams.
     *
     * @param outputStream e.g. outputStream = new DataOutputStream(conn.getOutputStream());
     * @param boundary     random but unique string that marks beginning/end of multipart data
     */
    public MultipartUtility(DataOutputStream outputStream, String boundary) {
        this.mOutputStream = outputStream;
        this.mMultipartBoundary = boundary;
    }

    /**
     * Adds a file part to the request, reporting progress to the upload listener if set.
     */
    public void addFileBody(String fieldName, File uploadFile) throws IOException {

        final String fileName = uploadFile.getName();

        // Each part starts with "--" plus the boundary on its own line, then its headers, then a
        // blank line before the content.
        mOutputStream.writeBytes(BOUNDARY_HYPHENS + mMultipartBoundary + CR_LF);
        mOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + CR_LF);
        mOutputStream.writeBytes(CR_LF);

        // Kept in a field; closed once this part's content has been read.
        mFileInputStream = new FileInputStream(uploadFile.getAbsoluteFile());
        try {
            // available() sizes each chunk. For an empty file the buffer has length 0, read returns 0
            // and no content is written.
            int bytesAvailable = mFileInputStream.available();

            int maxBufferSize = 64 * 1024;
            // Chunks are capped at 64 KiB. For example, a 100 KiB file is read as 64 KiB and then 36
            // KiB.
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            byte[] buffer = new byte[bufferSize];

            long fileSize = uploadFile.length();
            long totalRead = 0;

            // read file and write it into form...
            int bytesRead = mFileInputStream.read(buffer, 0, bufferSize);

            while (bytesRead > 0) {
                mOutputStream.write(buffer, 0, bytesRead);

                totalRead += bytesRead;
                if (mUploadListener != null) {
                    // Percent of the file length read so far. For example, 32768 of 131072 bytes gives
                    // 25.
                    int pct = (int) ((totalRead * 100) / fileSize);
                    mUploadListener.onFileUploadProgress(pct);
                }

                // Refreshed each round so the last chunk shrinks to the bytes left. The loop ends when
                // read returns 0 or -1.
                bytesAvailable = mFileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);

                // read file and write it into form...
                bytesRead = mFileInputStream.read(buffer, 0, bufferSize);
            }
        } finally {
            mFileInputStream.close();
        }
        // CRLF ends this part's content before the next boundary or the closing one.
        mOutputStream.writeBytes(CR_LF);
    }

    /**
     * Adds a form field to the request
     *
     * @param name  field name
     * @param value field value
     */
    public void addStringBody(String name, String value) throws IOException {
        mOutputStream.writeBytes(BOUNDARY_HYPHENS + mMultipartBoundary + CR_LF);
        mOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + CR_LF);
        mOutputStream.writeBytes("Content-Type: text/plain; charset=" + CONTENT_TYPE_CHARSET + CR_LF);
        mOutputStream.writeBytes(CR_LF);
        mOutputStream.writeBytes(value);
        mOutputStream.writeBytes(CR_LF);
    }

    /**
     * Also closes the stream passed to the constructor, so nothing can be written after this.
     */
    public void finish() throws IOException {
        mOutputStream.writeBytes(BOUNDARY_HYPHENS + mMultipartBoundary + BOUNDARY_HYPHENS + CR_LF);

        mOutputStream.flush();
        mOutputStream.close();

        if (mFileInputStream != null)
            mFileInputStream.close();
    }

    /**
     * Optional. A null listener turns progress reports off.
     */
    public void setUploadListener(UploadListener uploadListener) {
        this.mUploadListener = uploadListener;
    }
}
