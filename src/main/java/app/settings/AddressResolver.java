/*
 * Turns a captured callstack of addresses into resolved entries by looking each address up in the
 * given ProcMapInfo. The constructor does all the work in one pass, ending early or failing when
 * it meets the sentinel address, and keeps the result in two final fields. toString then prints
 * the entries and the truncation flag. Each ResolvedAddress stores the mapping and offset it
 * found, while its module field starts null and is left for other code to set.
 */
package app.settings;

import androidx.core.view.a1_2;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Map;
import text.StringDecoder;
import logging.Logger;

public final class AddressResolver {
  // Marker address; accepted only at index 31, where it flags a truncated callstack.
  private static BigInteger sentinel;
  
  final boolean truncated;
  
  final ResolvedAddress[] entries;
  
  static  {
    // The sentinel is built once, when the class loads, by reading a decoded string as a base-16
    // number.
    sentinel = new BigInteger(StringDecoder.decode((StringDecoder.seed() * 5) % StringDecoder.seed() != 0 ? a1_2.b(66, "") : "", 1829), 16);
  }
  
  AddressResolver(final BigInteger[] callstack, final ProcMapInfo memoryMapInfo) {
    super();
    int length = callstack.length;
    ResolvedAddress[] addrs = new ResolvedAddress[length];
    boolean trunc = false;
    int i = 0;
    while (i < length) {
      final BigInteger addr = callstack[i];
      if (sentinel.equals(addr)) {
        // Copying to length i drops the unused tail slots, so entries holds indexes 0 to 30 and
        // later callstack values are never read. At any other index the exception message ends
        // with that index.
        if (i == 31) {
          addrs = Arrays.copyOf(addrs, i);
          trunc = true;
          break;
        } 
        throw new IllegalArgumentException(new StringBuilder(a1_2.b(41, (a1_2.a() * 4) % a1_2.a() != 0 ? a1_2.b(72, "") : "")).append(i).toString());
      } 
      // floorEntry returns the entry with the greatest key at or below the address. For example,
      // with keys 0x1000 and 0x5000, address 0x5200 picks the 0x5000 entry, and that entry is kept
      // only if 0x5200 is below its b value.
      Map.Entry<BigInteger, ProcMapInfo.a_2> e;
      ProcMapInfo.a_2 map;
      // Only addresses that fall inside the nearest lower mapping are resolved.
      if (addr == null || BigInteger.ZERO.equals(addr) || sentinel.equals(addr)
          || (e = memoryMapInfo.a.floorEntry(addr)) == null || e.getKey() == null
          || (map = e.getValue()) == null || addr.compareTo(map.b) >= 0) {
        // Null and zero addresses skip the lookup, so they are stored with no mapping instead of
        // failing.
        map = null;
      } 
      addrs[i] = new ResolvedAddress(addr, map);
      i++;
    } 
    truncated = trunc;
    entries = addrs;
    // Logs the final entry count, which is 31 after truncation.
    Logger.log(1, a1_2.b(2295, (a1_2.a() * 2) % a1_2.a() != 0 ? a1_2.b(49, "") : ""), entries.length);
  }
  
  @Override
  public final String toString() {
    final StringBuilder append = new StringBuilder(a1_2.b(6, (a1_2.a() * 3) % a1_2.a() == 0 ? "" : a1_2.b(79, ""))).append(Integer.parseInt("") != 0 ? null : Arrays.toString(this.entries));
    String s = "";
    if (Integer.parseInt("") == 0) {
      s = a1_2.b(68, (a1_2.a() * 3) % a1_2.a() != 0 ? StringDecoder.decode("", 8) : "");
    }
    boolean flag;
    if (Integer.parseInt("") != 0) {
      flag = false;
    } else {
      append.append(s);
      flag = this.truncated;
    } 
    return append.append(flag).append('}').toString();
  }
  
  static final class ModuleOffset {
    public String moduleName;
    
    public long baseOffset;
    
    ModuleOffset(final String moduleName, final long baseOffset) {
      super();
      this.moduleName = moduleName;
      this.baseOffset = baseOffset;
    }
    
    @Override
    public final String toString() {
      StringBuilder builder = new StringBuilder();
      if (Integer.parseInt("") == 0) {
        builder.append(moduleName);
      } 
      String str = (StringDecoder.seed() * 5) % StringDecoder.seed() != 0 ? a1_2.b(47, "") : "";
      // Prints the module name, then a decoded separator, then the base offset.
      return builder.append(Integer.parseInt("") == 0 ? StringDecoder.decode(str, 253) : str).append(baseOffset).toString();
    }
  }
  
  final class ResolvedAddress {
    public final BigInteger address;
    
    public final ProcMapInfo.a_2 mapping;
    
    // Offset of the address from the start of its mapping, 0 when unresolved.
    public final long offset;
    
    public ModuleOffset module;
    
    ResolvedAddress(final BigInteger address, final ProcMapInfo.a_2 map) {
      super();
      this.address = address;
      mapping = map;
      // The offset is the address minus the mapping's a value, narrowed by longValue to its low 64
      // bits. With no mapping the address is never touched, so a null address still builds an
      // entry.
      offset = ((map != null) ? address.subtract(map.a).longValue() : 0L);
    }
  }
}
