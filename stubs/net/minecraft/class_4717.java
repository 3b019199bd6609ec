// Stand-in for Minecraft's chat input suggestor, which no registry here serves: the mixin's target.
package net.minecraft;

public class class_4717 {
}
