// Stand-in for Minecraft's client player, which no registry here serves: shows what it is sent.
package net.minecraft;

public class class_746 {
    /** Prints the text on standard output as it stands, § codes included. */
    public void method_7353(class_2561 text, boolean overlay) {
        System.out.println(text);
    }
}
