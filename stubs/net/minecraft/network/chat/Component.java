// Stand-in for Minecraft's chat Component: a piece of literal text.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    public static Component m_237119_() {
        return new Component("");
    }

    public String getString() {
        return text;
    }

    /** As an item's name is stored: {"text":"..."}. */
    public String toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("text", text);
        return json.toString();
    }

    public static Component fromJson(String json) {
        return new Component(JsonParser.parseString(json).getAsJsonObject().get("text").getAsString());
    }
}
