// Example that does the game's part and no more: it starts the mod's client entrypoint, joins a
// player and sends each line of standard input as chat through the chat events.
package example;

import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class GameExample {
    public static void main(String[] args) throws Exception {
        String metadata = new String(GameExample.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        Matcher entrypoint = Pattern.compile("\"client\": \\[\"(.+?)\"").matcher(metadata);
        entrypoint.find();
        ((ClientModInitializer) Class.forName(entrypoint.group(1)).getDeclaredConstructor().newInstance())
                .onInitializeClient();
        class_310.method_1551().field_1724 = new class_746();

        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            String line = in.nextLine();
            if (ClientSendMessageEvents.ALLOW_CHAT.invoker().allow(line)) {
                System.out.println("<Player> " + ClientSendMessageEvents.MODIFY_CHAT.invoker().modify(line));
            }
        }
    }
}
