/*
 * Holds one int constant identifying an XML resource, in a class that cannot be instantiated.
 */
package dradalin.lib.common;

public final class R$xml {
  public static final int gdt_file_path = 0x7f150001;
  private R$xml() {
  }
}
