// Stand-in for Minecraft's Component: no language loaded, a key shows as written.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, false);
    }

    final class Serializer {
        private Serializer() {
        }

        public static String m_130703_(Component component) {
            // Only backslashes and quotes are escaped here, while Gson also escapes control
            // characters.
            String text = component.getString().replace("\\", "\\\\").replace("\"", "\\\"");
            return component instanceof MutableComponent mutable && mutable.isTranslatable()
                    ? "{\"translate\":\"" + text + "\"}"
                    : "{\"text\":\"" + text + "\"}";
        }
    }
}
