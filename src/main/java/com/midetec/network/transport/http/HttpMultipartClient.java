package com.midetec.network.transport.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base of the multipart uploads: opens the connection, holds the part boundary and the body's
 * writer and stream, writes part headers and the closing boundary, and reads the reply.
 */
public abstract class HttpMultipartClient extends HttpClient {

    protected String boundary;
    protected HttpURLConnection connection;
    protected OutputStream outputStream;
    protected PrintWriter writer;

    private OutputStream connectionStream;

    public HttpMultipartClient(String requestId, String url) {
        super(requestId, url);
    }

    /**
     * Opens the connection and sets up the body's writer. The connection's own stream is opened at
     * the first byte written, so headers added after this call still go out with the request.
     */
    protected void prepareConnection() throws IOException {
        boundary = "===" + System.currentTimeMillis() + "===";
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod(requestMethod);
        connection.setConnectTimeout(connectionTimeout);
        connection.setReadTimeout(readTimeout);
        connectionStream = null;
        outputStream = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                openStream().write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                openStream().write(b, off, len);
            }

            @Override
            public void flush() throws IOException {
                openStream().flush();
            }
        };
        writer = new PrintWriter(new OutputStreamWriter(outputStream, DEFAULT_ENCODING), true);
    }

    private OutputStream openStream() throws IOException {
        if (connectionStream == null) {
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            connectionStream = connection.getOutputStream();
        }
        return connectionStream;
    }

    //Writes a part's headers, one "Name: value" line each.
    protected void writeHeaders(Map<String, String> partHeaders) {
        if (partHeaders == null) {
            return;
        }
        for (Iterator<Map.Entry<String, String>> iterator = partHeaders.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = iterator.next();
            writer.append(entry.getKey()).append(": ").append(entry.getValue()).append("\r\n");
        }
        writer.flush();
    }

    //Ends the body with "--boundary--" and closes the connection's stream.
    protected void writeClosingBoundary() throws IOException {
        writer.append("--" + boundary + "--").append("\r\n");
        writer.flush();
        openStream().close();
    }

    //Reads the status and the body (the error body for a failed status) as text.
    protected HttpResponse readResponse() throws IOException {
        int code = connection.getResponseCode();
        InputStream stream = code >= 200 && code < 300 ? connection.getInputStream() : connection.getErrorStream();
        String data = null;
        if (stream != null) {
            StringBuilder builder = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, DEFAULT_ENCODING))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            }
            data = builder.toString();
        }
        HttpResponse response = new HttpResponse(code, connection.getResponseMessage(), data);
        response.setHeaders(connection.getHeaderFields());
        return response;
    }

    /**
     * A file part: its field name, file name, content type and the stream of its bytes.
     */
    public static class InputStreamEntity {
        private final InputStream inputStream;
        private String name;
        private String filename;
        private String contentType;

        public InputStreamEntity(InputStream inputStream) {
            this.inputStream = inputStream;
        }

        public InputStream getInputStream() {
            return inputStream;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public Map<String, String> getHeaders() {
            Map<String, String> partHeaders = new HashMap<>();
            if (contentType != null) {
                partHeaders.put("Content-Type", contentType);
            }
            partHeaders.put("Content-Transfer-Encoding", "binary");
            return partHeaders;
        }
    }
}
