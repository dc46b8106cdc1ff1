/*
 * Wraps an OkHttp response body so that reading it reports download progress. source() builds a
 * forwarding source once; it adds up the bytes of each read and calls the listener after every
 * read. Type and length come straight from the wrapped body.
 */
package com.selnomex.jetsportpro1.httputil;

import com.selnomex.jetsportpro1.activity.callback.OnDownLoadProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that tells its listener (bytes read so far, content length, done) as the
 * caller reads it.
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final OnDownLoadProgressListener progressListener;
    /**
     * Built on the first call and reused, so the running total covers the whole body.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, OnDownLoadProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // A read of -1 marks the end and adds nothing; that call reports done as true
                    // with the total unchanged.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // contentLength is asked on every read and is -1 when the response gave no
                    // length.
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }
}
