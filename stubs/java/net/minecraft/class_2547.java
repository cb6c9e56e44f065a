package net.minecraft;

/** Stand-in for the game's packet listener. */
public interface class_2547 {
}
