/*
 * Makes an lx value serializable by writing nine of its properties one by one and rebuilding a new
 * lx through the lx.a builder on read. Both fields are transient, so default serialization stores
 * neither of them. After deserialization, request is null and resolved holds the rebuilt value, so
 * callers should read through resolve().
 */
package com.obverex.infinytrade.view;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable wrapper around {@link lx}.
 */
public class SerializableRequest implements Serializable {
    public transient final lx request;
    public transient lx resolved;

    public SerializableRequest(final lx request) {
        this.request = request;
    }

    private void readObject(final ObjectInputStream ois) throws IOException, ClassNotFoundException {
    
        // The reads must mirror writeObject exactly in order and type: two objects, a long, two
        // objects, then four booleans.
        final String category = (String)ois.readObject();
        final String description = (String)ois.readObject();
        final long id = ois.readLong();
        final String originalMimeType = (String)ois.readObject();
        final String targetMimeType = (String)ois.readObject();
        final boolean hideMediaNotification = ois.readBoolean();
        final boolean runInForeground = ois.readBoolean();
        final boolean isPublic = ois.readBoolean();
        // the last written flag is not used when rebuilding
        ois.readBoolean();
        lx.a builder = new lx.a().g(category).j(description).d(id);
        // The public flag decides which builder method receives the first MIME value.
        if (isPublic) {
            builder = builder.e(originalMimeType);
        } else {
            builder = builder.b(originalMimeType);
        }
        builder = builder.h(targetMimeType);
        if (hideMediaNotification) {
            builder = builder.i();
        }
        if (runInForeground) {
            builder = builder.f();
        }
        this.resolved = builder.a();
    }

    private void writeObject(final ObjectOutputStream oos) throws IOException {
        // Uses the rebuilt value when present, so a wrapper that was deserialized can be written
        // again.
        final lx r = resolve();
        oos.writeObject(r.h());
        oos.writeObject(r.t());
        oos.writeLong(r.d());
        oos.writeObject(r.b());
        oos.writeObject(r.o());
        oos.writeBoolean(r.r());
        oos.writeBoolean(r.f());
        oos.writeBoolean(r.e());
        oos.writeBoolean(r.q());
    }

    public lx resolve() {
        // Falls back to request only when nothing has been rebuilt.
        return (this.resolved != null) ? this.resolved : this.request;
    }
}
