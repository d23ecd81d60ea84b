package app.serial.types;

import java.io.Serializable;

public class TypeResolverCache implements Serializable {
  protected transient m2.n_2<l2.b_2, u1.x_2> cache;

  public TypeResolverCache() {
    cache = new m2.n_2<>(20, 200);
  }

  public u1.x_2 resolveType(
      Class<?> cls,
      w1.q_2<?> config) {
    l2.b_2 key = new l2.b_2(cls);
    u1.x_2 type = cache.get(key);
    if (type != null) return type;

    u1.c_2 beanDesc = config.A(cls);
    u1.b_2 ai = config.g();
    c2.d_2 st = beanDesc.s();
    u1.x_2 resolvedType = ai.S(st);
    // Falls back to the simple class name when no usable name is found.
    if (resolvedType == null || !resolvedType.e()) {
      resolvedType = u1.x_2.a(cls.getSimpleName());
    }

    cache.b(key, resolvedType);

    return resolvedType;
  }

  public u1.x_2 resolveType(
      u1.k_2 node,
      w1.q_2<?> config) {
    Class<?> cls = node.q();
    return resolveType(cls, config);
  }

  // The transient cache is not serialized: a deserialized instance starts with a new one
  protected Object readResolve() {
    return new TypeResolverCache();
  }
}
