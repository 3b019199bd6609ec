// Example that does the game's part, and no more: it starts the mod's client entrypoint, puts a
// player in the world and sends each line typed on standard input as chat through the chat events.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class GameExample {
    public static void main(String[] args) throws Exception {
        String metadata = new String(GameExample.class.getResourceAsStream("/fabric.mod.json")
                .readAllBytes(), StandardCharsets.UTF_8);
        Matcher entrypoint = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(metadata);
        entrypoint.find();
        ((ClientModInitializer) Class.forName(entrypoint.group(1)).getDeclaredConstructor().newInstance())
                .onInitializeClient();
        class_310.method_1551().field_1724 = new class_746();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (ClientSendMessageEvents.ALLOW_CHAT.invoker().allow(line)) {
                System.out.println("<Player> " + ClientSendMessageEvents.MODIFY_CHAT.invoker().modify(line));
            }
        }
    }
}
