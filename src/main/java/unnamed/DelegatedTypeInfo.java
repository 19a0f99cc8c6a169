/*
 * Holds type information for an owner: annotations mapped from the proto when one is given, a type
 * produced through a LazyValue built on the resolver's storage, and the proto's type reference
 * picked from its list. getType reads that lazy value through the single delegated property
 * descriptor and casts it. Type arguments are always an empty map.
 */
package unnamed;

import java.util.Map;

public class DelegatedTypeInfo implements TypeInfo {
    public static final DelegatedProperty[] properties = {
        new DelegatedPropertyRef(DelegatedTypeInfo.class, "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;", 0)
    };
    public final TypeOwner owner;
    public final AnnotationSet annotations;
    public final LazyValue lazyType;
    public final DelegateTypeRef typeRef;

    public DelegatedTypeInfo(ResolutionContext resolutionContext, ProtoType protoType, TypeOwner owner) {
        ResolverContext resolverContext = (ResolverContext) resolutionContext.components;
        this.owner = owner;
        // A null proto gives AnnotationSet.EMPTY here and a null typeRef below.
        this.annotations = protoType != null ? AnnotationMapper.map(protoType) : AnnotationSet.EMPTY;
        Storage storage = resolverContext.storage;
        DeferredComputation deferredComputation = new DeferredComputation(11, resolutionContext, this);
        this.lazyType = new LazyValue(storage, deferredComputation);
        this.typeRef = protoType != null ? (DelegateTypeRef) CollectionTransforms.pickOrNull(protoType.getTypeReferences()) : null;
    }

    @Override
    public final AnnotationSet getAnnotations() {
        return this.annotations;
    }

    @Override
    public final TypeOwner getOwner() {
        return this.owner;
    }

    @Override
    public final TypeModel getType() {
        // properties[0] is the only descriptor; the cast assumes the lazy value holds a
        // SimpleTypeModel.
        Object obj = PropertyAccess.getValue(this.lazyType, properties[0]);
        return (SimpleTypeModel) obj;
    }

    @Override
    public Map getTypeArguments() {
        return EmptyMaps.INSTANCE;
    }
}
