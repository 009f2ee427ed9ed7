package app.json;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import http.ContentBase;
import json.Generator;
import json.GeneratorFactory;
import jsonimpl.WriterGenerator;
import jsonstream.StreamWriter;

/**
 * Response body that writes data as JSON, optionally nested as the single field of an outer object
 * named by wrapperKey.
 */
public class JsonBody extends ContentBase {
    public final GeneratorFactory factory;
    public final Object data;
    public String wrapperKey = null;

    public JsonBody(GeneratorFactory factory, Object data) {
        super("application/json; charset=UTF-8");
        Objects.requireNonNull(factory);
        this.factory = factory;
        this.data = data;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        // The casts below assume the factory returns a WriterGenerator; any other generator throws
        // ClassCastException at the final flush even when no key is set.
        Generator generator = this.factory.createGenerator(outputStream, getCharset());
        // Read once so the opening brace above and the closing call below always pair up.
        String key = this.wrapperKey;
        if (key != null) {
            // Open an object and write the data under the wrapper key
            StreamWriter writer = ((WriterGenerator) generator).writer;
            writer.writeDeferredName();
            writer.beforeValue();
            writer.push(3);
            writer.out.write(123);
            generator.writeFieldName(key);
        }
        generator.serialize(false, this.data);
        if (key != null) {
            ((WriterGenerator) generator).writer.close(3, 5, '}');
        }
        ((WriterGenerator) generator).writer.flush();
    }
}
