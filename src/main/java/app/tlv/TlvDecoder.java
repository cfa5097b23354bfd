/*
 * Decodes TLV-encoded byte arrays into objects of a requested class. Each decode wraps the bytes
 * in a TlvReader, looks up a TypeAdapter2 for the class, and lets that adapter read. Adapters come
 * from an ordered list of factories, and the first non-null adapter for a type token is cached for
 * later lookups.
 */
package app.tlv;

import app.tlvreader.TlvReader;

import com.jaltatia.tdp.tlv.adapter.CollectionAdapterFactory;
import com.jaltatia.tdp.tlv.adapter.InstanceFactory;
import com.jaltatia.tdp.tlv.adapter.TLVAdapters;
import com.jaltatia.tdp.tlv.adapter.TLVStructureAdapterFactory;
import com.jaltatia.tdp.tlv.adapter.TypeAdapter2;
import com.jaltatia.tdp.tlv.adapter.TypeAdapterFactory2;
import com.jaltatia.tdp.tlv.adapter.TypeToken2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TlvDecoder {
    private short[] shorts;
    private final Map cache = new ConcurrentHashMap();
    /**
     * Order matters: findAdapter asks the factories in insertion order and keeps the first one
     * that returns an adapter.
     */
    private List adapters = new ArrayList();

    public TlvDecoder() {
        // One InstanceFactory is shared by the collection factory and the structure factory.
        InstanceFactory instanceFactory = new InstanceFactory();
        this.adapters.add(TLVAdapters.stringFactory);
        this.adapters.add(TLVAdapters.intFactory);
        this.adapters.add(TLVAdapters.longFactory);
        this.adapters.add(TLVAdapters.shortFactory);
        this.adapters.add(TLVAdapters.doubleFactory);
        this.adapters.add(TLVAdapters.floatFactory);
        this.adapters.add(TLVAdapters.booleanFactory);
        this.adapters.add(TLVAdapters.byteFactory);
        this.adapters.add(TLVAdapters.charFactory);
        this.adapters.add(TLVAdapters.structureFactory);
        this.adapters.add(new CollectionAdapterFactory(instanceFactory));
        this.adapters.add(new TLVStructureAdapterFactory(instanceFactory));
    }

    public Object decode(byte[] bArr, Class cls) {
        // Null or empty input returns null without creating a reader.
        if (bArr != null && bArr.length != 0) {
            TlvReader tlvReader = new TlvReader(bArr);
            TypeAdapter2 findAdapter = findAdapter(new TypeToken2(cls));
            if (findAdapter != null) {
                return findAdapter.read(tlvReader);
            }
        }
        return null;
    }

    public TypeAdapter2 findAdapter(TypeToken2 typeToken) {
        TypeAdapter2 typeAdapter = (TypeAdapter2) this.cache.get(typeToken);
        if (typeAdapter != null) {
            return typeAdapter;
        }
        Iterator it = this.adapters.iterator();
        while (it.hasNext()) {
            // Each factory is given this decoder along with the token; a null result moves on to
            // the next factory.
            TypeAdapter2 create = ((TypeAdapterFactory2) it.next()).create(this, typeToken);
            if (create != null) {
                this.cache.put(typeToken, create);
                return create;
            }
        }
        // A miss is not cached, so an unsupported type rescans every factory on each call.
        return null;
    }

    public short[] getShorts() {
        return this.shorts;
    }
}
