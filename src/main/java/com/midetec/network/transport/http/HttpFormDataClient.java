/*
 * Builds and sends a multipart/form-data body using the connection, writer, output stream and
 * boundary inherited from HttpMultipartClient. Callers register text fields and file streams
 * first; sendRequest then prepares the connection, writes every field part, then every file part,
 * then the closing boundary, and reads the response. Any exception is logged and returned inside
 * an HttpResponse, and the connection is disconnected after each call whenever one exists.
 */
package com.midetec.network.transport.http;

import com.midetec.common.logging.SDKLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Utility class to upload file(s) along with form fields.
 */
public class HttpFormDataClient extends HttpMultipartClient {

    protected static SDKLogger logger2 = SDKLogger.getLogger(HttpClient.class);

    /**
     * A HashMap, so fields go out in no fixed order and a repeated name keeps only its last value.
     */
    private Map formFields = new HashMap();
    /**
     * Files go out in the order they were added, and duplicates are all sent.
     */
    private List fileEntries = new ArrayList();

    public HttpFormDataClient(String requestId, String url) {
        super(requestId, url);
    }

    //Writes every registered file part.
    private void writeFileParts() throws IOException {
        Iterator iterator = fileEntries.iterator();
        while (iterator.hasNext()) {
            InputStreamEntity entity = (InputStreamEntity) iterator.next();
            writeFilePart(entity);
        }
    }

    //Creates the required boundaries and content type metadata for file, then sends for upload.
    private void writeFilePart(InputStreamEntity entity) throws IOException {
        writer.append("--" + boundary).append("\r\n");
        writer.append("Content-Disposition: form-data")
                .append("; name=\"")
                .append(entity.getName()).append("\"")
                .append("; filename=\"")
                .append(entity.getFilename()).append("\"")
                .append("\r\n");

        writeHeaders(entity.getHeaders());

        writer.append("\r\n");
        // The writer is flushed before raw bytes go straight to outputStream, so the part headers
        // come out ahead of the file content.
        writer.flush();
        InputStream inputStream = entity.getInputStream();
        byte[] buf = new byte[4096];
        int len;
        // Copies in 4096-byte chunks until read returns -1; the entity's stream is not closed
        // here.
        while ((len = inputStream.read(buf)) != -1) {
            outputStream.write(buf, 0, len);
        }
        outputStream.flush();

        writer.append("\r\n").flush();
    }

    //Creates the required boundary and content disposition for each form field, followed by its value.
    private void writeFormFields() throws IOException {
        for (Iterator iterator = formFields.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            writer.append("--" + boundary).append("\r\n")
                    .append("Content-Disposition: form-data").append("; name=\"")
                    .append((CharSequence) entry.getKey()).append("\"")
                    .append("\r\n");
            writer.append("\r\n");
            writer.append((CharSequence) entry.getValue()).append("\r\n");
            writer.flush();
        }
    }

    @Override
    protected void prepareConnection() throws IOException {
        super.prepareConnection();
        // The boundary generated by the superclass goes into Content-Type so the server can split
        // the parts; addHeader also places it in the header map.
        setContentType("multipart/form-data" + "; boundary=" + boundary);
        addHeader("Content-Type", contentType);
    }

    //Register file to include in multipart/form-data request.
    public void addFile(String name, String filename, String contentType, InputStream inputStream) {
        InputStreamEntity entity = new InputStreamEntity(inputStream);
        entity.setName(name);
        entity.setFilename(filename);
        entity.setContentType(contentType);
        fileEntries.add(entity);
    }

    //Register form field to include in multipart/form-data request.
    public void addFormField(String name, String value) {
        formFields.put(name, value);
    }

    @Override
    public HttpResponse sendRequest() {
        try {
            prepareConnection();
            writeFormFields();
            writeFileParts();
            writeClosingBoundary();
            return readResponse();
        } catch (Exception e) {
            logError(e);
            HttpResponse response = new HttpResponse();
            response.setException(e);
            return response;
        } finally {
            HttpURLConnection connection = this.connection;
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
