// Stand-in for Minecraft 1.21.1's class_310 (MinecraftClient): the local client with its text
// renderer, its window and a queue of tasks run at its next frame. Minecraft is not served by any
// package registry here.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
    private static class_310 instance;

    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_310() {
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** Queues a task for the client's next frame. */
    public void execute(Runnable task) {
        // Always queued; on its own thread Minecraft runs it at once.
        tasks.add(task);
    }

    /** Runs the queued tasks, as the client does at the start of a frame. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
