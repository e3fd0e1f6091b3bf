// Stand-in for ksoap2's org.ksoap2.serialization.SoapObject, written for this
// project (ksoap2 is not on Maven Central). A named element with simple
// name -> value child properties.
package org.ksoap2.serialization;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        // A repeated name overwrites here; ksoap2 keeps both.
        properties.put(name, value);
        return this;
    }

    /** The property's value (its toString is the element text), or null if absent. */
    public Object getProperty(String name) {
        // ksoap2 throws RuntimeException for an unknown name instead.
        return properties.get(name);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** Properties in insertion order, for the transport to serialise. */
    public Map<String, Object> getProperties() {
        return Collections.unmodifiableMap(properties);
    }
}
