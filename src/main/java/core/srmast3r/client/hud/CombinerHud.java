/*
 * Client-side HUD that draws an "A + B = R" row of three slots with items just left of the vanilla
 * hotbar. All state is static: show stores three item identifiers, turning nulls into
 * InfiteS2CSender.EMPTY, and raises hasData; clear only lowers hasData; enabled is a separate
 * switch. render runs each HUD frame and draws nothing unless both flags are set. An identifier
 * that is EMPTY or absent from the item registry still gets its slot box, with no item in it.
 */
package core.srmast3r.client.hud;

import core.srmast3r.networking.InfiteS2CSender;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

/**
 * Combiner HUD del cliente: muestra "A + B = R" a la izquierda de la hotbar.
 */
public final class CombinerHud {

  /**
   * Treated as a 256×256 region (SLOT_SRC) and scaled down to the slot size in drawSlot.
   */
  private static final class_2960 SLOT_TEX = class_2960.method_60655("infite-items", "textures/gui/slot.png");

  // Identifiers (usados como vienen desde el servidor)
  private static class_2960 A = InfiteS2CSender.EMPTY;
  private static class_2960 B = InfiteS2CSender.EMPTY;
  private static class_2960 R = InfiteS2CSender.EMPTY;

  private static boolean hasData = false;
  private static boolean enabled = true;

  // Geometría
  private static final int BASE_SLOT = 18;
  private static final int SLOT_SRC = 256;
  private static final float UI_SCALE = 0.85f;
  private static final float SLOT_SCALE = 1.4f;
  private static final int GAP = 6;
  private static final int SYMBOL_GAP = 4;
  private static final int PAD_LEFT = 6;

  // Texto
  private static final int TEXT = 0xFFFFFFFF;

  private CombinerHud() {}

  public static boolean isEnabled() { return enabled; }
  public static void setEnabled(boolean v) { enabled = v; }
  public static void toggle() { enabled = !enabled; }
  /**
   * Unlike clear, reset also turns the HUD back on and forgets the three identifiers.
   */
  public static void reset() { enabled = true; clear();
    A = InfiteS2CSender.EMPTY; B = InfiteS2CSender.EMPTY; R = InfiteS2CSender.EMPTY;
  }

  public static void show(class_2960 a, class_2960 b, class_2960 r) {
    A = (a == null) ? InfiteS2CSender.EMPTY : a;
    B = (b == null) ? InfiteS2CSender.EMPTY : b;
    R = (r == null) ? InfiteS2CSender.EMPTY : r;
    hasData = true;
  }

  public static void clear() { hasData = false; }

  public static void render(class_332 ctx) {
    if (!enabled) return;
    if (!hasData) return;

    class_310 mc = class_310.method_1551();
    if (mc == null) return;

    // Construir ItemStack desde identifiers
    class_1799 sa = toStack(A);
    class_1799 sb = toStack(B);
    class_1799 sr = toStack(R);

    // With these constants itemArea = round(18 × 0.85) = 15 and slotSize = round(15 × 1.4) = 21.
    int itemArea = Math.round(BASE_SLOT * UI_SCALE);
    int slotSize = Math.round(itemArea * SLOT_SCALE);

    class_5250 plus = class_2561.method_43470("+");
    class_5250 eq   = class_2561.method_43470("=");
    // The width mirrors the x steps used below: each symbol takes its text width plus SYMBOL_GAP
    // on both sides and a GAP on either side, between the three slots.
    int totalW =
        slotSize + GAP + mc.field_1772.method_27525(plus) + SYMBOL_GAP * 2 + GAP +
            slotSize + GAP + mc.field_1772.method_27525(eq) + SYMBOL_GAP * 2 + GAP +
            slotSize;

    int sw = mc.method_22683().method_4486();
    int sh = mc.method_22683().method_4502();

    // hotbar geometry (vanilla)
    int hotbarLeft = sw / 2 - 91;
    int hotbarCenterY = sh - 11;

    int x = hotbarLeft - PAD_LEFT - totalW;
    int y = hotbarCenterY - (slotSize / 2);

    // Clamping keeps the row on screen; on a narrow screen it is pinned at x = 2 and may overlap
    // the hotbar instead.
    if (x < 2) x = 2;
    if (y < 2) y = 2;

    // A
    drawSlot(ctx, x, y, slotSize);
    drawItem(ctx, mc, sa, x, y, itemArea);

    int px = x + slotSize + GAP;
    drawSymbol(ctx, mc, plus, px, y, slotSize);

    // B
    int bx = px + mc.field_1772.method_27525(plus) + SYMBOL_GAP * 2 + GAP;
    drawSlot(ctx, bx, y, slotSize);
    drawItem(ctx, mc, sb, bx, y, itemArea);

    int ex = bx + slotSize + GAP;
    drawSymbol(ctx, mc, eq, ex, y, slotSize);

    // R
    int rx = ex + mc.field_1772.method_27525(eq) + SYMBOL_GAP * 2 + GAP;
    drawSlot(ctx, rx, y, slotSize);
    drawItem(ctx, mc, sr, rx, y, itemArea);
  }

  /**
   * Construye un ItemStack desde un Identifier registrado,
   * sino devuelve ItemStack.EMPTY.
   */
  private static class_1799 toStack(class_2960 id) {
    // Unregistered ids are screened out before the registry lookup, so only registered items
    // become a stack.
    if (id != null && !id.equals(InfiteS2CSender.EMPTY)) {
      if (!class_7923.field_41178.method_10250(id)) return class_1799.field_8037;
      class_1792 it = class_7923.field_41178.method_10223(id);
      return new class_1799(it);
    }
    return class_1799.field_8037;
  }

  private static void drawSlot(class_332 ctx, int x, int y, int logicalSize) {
    // Scale s = 21/256 ≈ 0.082 shrinks the texture region to the slot; push and pop keep the
    // transform from leaking into later draws.
    float s = logicalSize / (float) SLOT_SRC;
    ctx.method_51448().method_22903();
    ctx.method_51448().method_46416(x, y, 0f);
    ctx.method_51448().method_22905(s, s, 1f);
    ctx.method_25290(SLOT_TEX, 0, 0, 0f, 0f, SLOT_SRC, SLOT_SRC, SLOT_SRC, SLOT_SRC);
    ctx.method_51448().method_22909();
  }

  private static void drawItem(class_332 ctx, class_310 mc, class_1799 stack,
                               int slotX, int slotY, int itemArea) {
    if (stack.method_7960()) return;

    // The item fills 92% of itemArea: scale = 15/16 × 0.92 ≈ 0.8625, so it is about 13.8 pixels
    // wide and sits (21 − 13.8)/2 = 3.6 pixels in from each slot edge.
    float scale = (itemArea / 16f) * 0.92f;

    float slotPixels = itemArea * SLOT_SCALE;

    float ix = slotX + ((slotPixels - (16f * scale)) / 2f);
    float iy = slotY + ((slotPixels - (16f * scale)) / 2f);

    ctx.method_51448().method_22903();
    ctx.method_51448().method_46416(ix, iy, 0f);
    ctx.method_51448().method_22905(scale, scale, 1f);
    ctx.method_51427(stack, 0, 0);
    ctx.method_51431(mc.field_1772, stack, 0, 0);
    ctx.method_51448().method_22909();
  }

  private static void drawSymbol(class_332 ctx, class_310 mc, class_2561 t,
                                 int x, int y, int slotSizePx) {
    int textHeight = mc.field_1772.field_2000;
    // Centres the symbol vertically: with a 9-pixel font line and a 21-pixel slot, sy = y + 6.
    int sy = y + (slotSizePx - textHeight) / 2;
    ctx.method_27535(mc.field_1772, t, x + SYMBOL_GAP, sy, TEXT);
  }
}
