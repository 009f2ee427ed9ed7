package app.json;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import com.google.api.client.http.AbstractHttpContent;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonGenerator;
import com.google.api.client.json.gson.GsonGenerator;
import com.google.gson.stream.JsonWriter;

/**
 * Response body that writes data as JSON, optionally nested as the single field of an outer object
 * named by wrapperKey.
 */
public class JsonBody extends AbstractHttpContent {
    public final JsonFactory factory;
    public final Object data;
    public String wrapperKey = null;

    public JsonBody(JsonFactory factory, Object data) {
        super("application/json; charset=UTF-8");
        Objects.requireNonNull(factory);
        this.factory = factory;
        this.data = data;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        // The casts below assume the factory returns a GsonGenerator; any other generator throws
        // ClassCastException at the final flush even when no key is set.
        JsonGenerator generator = this.factory.createJsonGenerator(outputStream, getCharset());
        // Read once so the opening brace above and the closing call below always pair up.
        String key = this.wrapperKey;
        if (key != null) {
            // Open an object and write the data under the wrapper key
            JsonWriter writer = ((GsonGenerator) generator).writer;
            writer.writeDeferredName();
            writer.beforeValue();
            writer.push(3);
            writer.out.write(123);
            generator.writeFieldName(key);
        }
        generator.serialize(false, this.data);
        if (key != null) {
            ((GsonGenerator) generator).writer.close(3, 5, '}');
        }
        ((GsonGenerator) generator).writer.flush();
    }
}
