/*
 * Describes one property backed by a single member. The static factories build it from a config's
 * g() value, the member, a name, optional metadata and an inclusion value, all held in final
 * fields. Role queries test the stored member with instanceof, and for c2.k_2 members also check
 * its v() count, so s and y never both return the member.
 */
package app.serial.types;

import java.util.Collections;
import java.util.Iterator;

public class SerializedProperty extends c2.t_2 {
  protected final u1.x_2 fullName;
  protected final u1.b_2 config;
  protected final j1.r_2.b_2 inclusion;
  protected final u1.w_2 metadata;
  protected final c2.j_2 type;

  protected SerializedProperty(
      u1.b_2 config,
      c2.j_2 member,
      u1.x_2 fullName,
      u1.w_2 metadata,
      j1.r_2.b_2 inclusion) {
    this.config = config;
    this.type = member;
    this.fullName = fullName;
    // create passes null here, so u1.w_2.i is what f() then returns.
    this.metadata = metadata == null ? u1.w_2.i : metadata;
    this.inclusion = inclusion;
  }

  public static SerializedProperty create(
      w1.q_2<?> config,
      c2.j_2 member,
      u1.x_2 fullName) {
    return construct(config, member, fullName, null, c2.t_2.a);
  }

  public static SerializedProperty createWithInclusion(
      w1.q_2<?> config,
      c2.j_2 member,
      u1.x_2 fullName,
      u1.w_2 metadata,
      j1.r_2.a_2 inclusion) {
    // A null inclusion or j1.r_2.a_2.g falls back to c2.t_2.a, the same default that create uses.
    j1.r_2.b_2 inc =
        inclusion != null && inclusion != j1.r_2.a_2.g
            ? j1.r_2.b_2.a(inclusion, null)
            : c2.t_2.a;
    return new SerializedProperty(config.g(), member, fullName, metadata, inc);
  }

  public static SerializedProperty construct(
      w1.q_2<?> config,
      c2.j_2 member,
      u1.x_2 fullName,
      u1.w_2 metadata,
      j1.r_2.b_2 inclusion) {
    return new SerializedProperty(config.g(), member, fullName, metadata, inclusion);
  }

  @Override
  public boolean A() {
    return type instanceof c2.n_2;
  }

  @Override
  public boolean B() {
    return type instanceof c2.h_2;
  }

  @Override
  public boolean C(u1.x_2 oname) {
    return fullName.equals(oname);
  }

  @Override
  public boolean D() {
    return y() != null;
  }

  @Override
  public boolean E() {
    return false;
  }

  @Override
  public boolean F() {
    return false;
  }

  @Override
  public u1.x_2 a() {
    return fullName;
  }

  @Override
  public u1.w_2 f() {
    return metadata;
  }

  @Override
  public String getName() {
    return fullName.c();
  }

  @Override
  public j1.r_2.b_2 j() {
    return inclusion;
  }

  @Override
  public c2.n_2 p() {
    if (type instanceof c2.n_2) {
      return (c2.n_2) type;
    }
    return null;
  }

  @Override
  public Iterator<c2.n_2> q() {
    c2.n_2 setter = p();
    if (setter == null) {
      // With no p() result the iterator comes from m2.h_2.n(); otherwise it yields that single
      // member.
      return m2.h_2.n();
    }
    return Collections.singleton(setter).iterator();
  }

  @Override
  public c2.h_2 r() {
    if (type instanceof c2.h_2) {
      return (c2.h_2) type;
    }
    return null;
  }

  @Override
  public c2.k_2 s() {
    if (type instanceof c2.k_2) {
      // s accepts a c2.k_2 member only when v() is 0, while y and D need v() to be 1.
      if (((c2.k_2) type).v() == 0) {
        return (c2.k_2) type;
      }
    }
    return null;
  }

  @Override
  public c2.j_2 v() {
    return type;
  }

  @Override
  public u1.k_2 w() {
    c2.b_2 as = type;
    // Without a member, w and x fall back to l2.o_2.Q() and Object.class instead of failing.
    if (as == null) return l2.o_2.Q();
    return as.f();
  }

  @Override
  public Class<?> x() {
    c2.b_2 as = type;
    if (as == null) return Object.class;
    return as.e();
  }

  @Override
  public c2.k_2 y() {
    if (type instanceof c2.k_2) {
      if (((c2.k_2) type).v() == 1) {
        return (c2.k_2) type;
      }
    }
    return null;
  }

  @Override
  public u1.x_2 z() {
    // z consults config only when both config and member are present; otherwise it returns null.
    if (config != null && type != null) {
      return config.g0(type);
    }
    return null;
  }
}
