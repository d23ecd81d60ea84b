/*
 * Turns a text type specification (a class name, optionally followed by an argument list) into a
 * TypeNode tree. parse trims the text and feeds it to a Tokenizer that returns delimiters as
 * tokens and can push one token back. parseType and parseArgs call each other to handle nested
 * arguments, and parse requires every token to be consumed. The loader resolves class names and
 * builds the nodes, and every failure surfaces as an IllegalArgumentException from syntaxError.
 */
package app.parse;

import androidx.core.view.a1_2;
import app.model.TypeNode;
import app.serial.types.ReflectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class TypeSpecParser implements Serializable {
   /**
    * Serves two roles: loadClass resolves each class-name token and constructType builds every
    * node.
    */
   protected final IntListConverter loader;

   public TypeSpecParser(IntListConverter loader) {
      this.loader = loader;
   }

   /**
    * Returns rather than throws, so callers write throw syntaxError(...) and the compiler sees the
    * path end; the format receives the full source, the unread remainder and msg.
    */
   protected IllegalArgumentException syntaxError(TypeSpecParser.Tokenizer tokenizer, String msg) {
      int seed = text.StringDecoder.nextKey();
      return new IllegalArgumentException(String.format(text.StringDecoder.decode(seed * 3 % seed == 0 ? "" : a1_2.b(2, ""), -16), tokenizer.getSource(), tokenizer.getRemaining(), msg));
   }

   /**
    * A loader failure is first handed to ReflectionUtils.handleException; if that returns, it is
    * rethrown as a syntax error naming the class and the cause's message.
    */
   protected Class<?> resolveClass(String name, TypeSpecParser.Tokenizer tokenizer) {
      try {
         return this.loader.loadClass(name);
      } catch (Exception e) {
         ReflectionUtils.handleException(e);
         int seed = text.StringDecoder.nextKey();
         String prefix = text.StringDecoder.decode(seed * 4 % seed != 0 ? a1_2.b(103, "") : "", 117);
         int seed1 = text.StringDecoder.nextKey();
         throw this.syntaxError(
            tokenizer, prefix + name + text.StringDecoder.decode(seed1 * 3 % seed1 != 0 ? a1_2.b(10, "") : "", -87) + e.getMessage()
         );
      }
   }

   public TypeNode parse(String spec) {
      TypeSpecParser.Tokenizer tokenizer = new TypeSpecParser.Tokenizer(spec.trim());
      TypeNode res = this.parseType(tokenizer);
      if (tokenizer.hasMoreTokens()) {
         int seed = text.StringDecoder.nextKey();
         throw this.syntaxError(
            tokenizer, text.StringDecoder.decode(seed * 2 % seed != 0 ? text.StringDecoder.decode("", 58) : "", 6)
         );
      } else {
         return res;
      }
   }

   /**
    * Reads a class name, then peeks at one token: the argument-opening marker leads to parseArgs
    * and EventBus.create, while any other token is pushed back for the caller and the node gets
    * EventBus.empty().
    */
   protected TypeNode parseType(TypeSpecParser.Tokenizer tokenizer) {
      if (!tokenizer.hasMoreTokens()) {
         int seed = a1_2.a();
         throw this.syntaxError(
            tokenizer, a1_2.b(18, seed * 4 % seed != 0 ? a1_2.b(90, "") : "")
         );
      } else {
         Class<?> cls = this.resolveClass(tokenizer.nextToken(), tokenizer);
         if (tokenizer.hasMoreTokens()) {
            String nextToken = tokenizer.nextToken();
            if ("".equals(nextToken)) {
               return this.loader
                  .constructType(null, cls, EventBus.create(cls, this.parseArgs(tokenizer)));
            }

            tokenizer.pushBack(nextToken);
         }

         return this.loader.constructType(null, cls, EventBus.empty());
      }
   }

   /**
    * Only the closing marker ends the list successfully, and it is consumed here; any other
    * separator token is reported by name. Input that runs out inside the list, before or right
    * after an argument, reaches the error at the end.
    */
   protected List<TypeNode> parseArgs(TypeSpecParser.Tokenizer tokenizer) {
      List<TypeNode> args = new ArrayList<>();

      while (tokenizer.hasMoreTokens()) {
         args.add(this.parseType(tokenizer));
         if (!tokenizer.hasMoreTokens()) {
            break;
         }

         String nextToken = tokenizer.nextToken();
         if ("".equals(nextToken)) {
            return args;
         }

         if (!"".equals(nextToken)) {
            int seed = a1_2.a();
            String prefix = a1_2.b(221, seed * 5 % seed != 0 ? text.StringDecoder.decode("", 44) : "");
            int seed1 = a1_2.a();
            throw this.syntaxError(
               tokenizer,
               prefix + nextToken + a1_2.b(28, seed1 * 5 % seed1 == 0 ? "" : a1_2.b(94, ""))
            );
         }
      }

      int seed = a1_2.a();
      throw this.syntaxError(tokenizer, a1_2.b(31, seed * 3 % seed == 0 ? "" : text.StringDecoder.decode("", 23)));
   }

   static final class Tokenizer extends StringTokenizer {
      protected final String source;
      /**
       * Sum of raw, untrimmed token lengths read from the underlying tokenizer; pushBack does not
       * reduce it, so getRemaining starts after the last token actually read.
       */
      protected int position;
      /**
       * Holds at most one token; a second pushBack before a read overwrites the first.
       */
      protected String pushedBack;

      public Tokenizer(String source) {
         // Delimiters are returned as tokens as well.
         super(source, delimiters(), true);
         this.source = source;
      }

      private static String delimiters() {
         int seed = a1_2.a();
         return a1_2.b(11, seed * 4 % seed == 0 ? "" : a1_2.b(73, ""));
      }

      public String getSource() {
         return this.source;
      }

      public String getRemaining() {
         return this.source.substring(this.position);
      }

      public void pushBack(String token) {
         this.pushedBack = token;
      }

      @Override
      public boolean hasMoreTokens() {
         return this.pushedBack != null || super.hasMoreTokens();
      }

      @Override
      public String nextToken() {
         String token;
         if (this.pushedBack != null) {
            token = this.pushedBack;
            this.pushedBack = null;
         } else {
            token = super.nextToken();
            this.position += token.length();
            // Pushed-back tokens skip this branch because they were already trimmed when first
            // read.
            token = token.trim();
         }

         return token;
      }
   }
}
