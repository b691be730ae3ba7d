/*
 * Picks which ground items to loot and which inventory item is cheapest, for the surrounding task
 * code. A static initializer fills two name lists (alch items and pickup items), a value map and a
 * three-name exclusion list from a table of strings built at class load; every array size and slot
 * in that table is read from a table of computed integers. findBestLoot narrows ground items by
 * room area, name list, NPC occupancy and the alch setting, then keeps the stack with the highest
 * price times quantity. findCheapestInventoryItem and isWorthLess compare stacks with the value
 * map instead. initIntConstants must run first, then initStringConstants, before any list is
 * built, because every later step reads indices from intConstants.
 */
package shaman.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;

/**
 * Guice makes one shared instance per injector, so the enabled flag and the injected helpers are
 * shared by every class that injects LootManager from that injector.
 */
@Singleton
public class LootManager {
    /**
     * A plain flag that only the two accessors read or write; no method in this class checks it
     * before doing its work.
     */
    private boolean enabled;
    /**
     * Read only by findBestLoot, where alch() decides whether names in alchItems stay candidates.
     */
    private final SquireShamanConfig config;
    /**
     * Fixed-size list over the array filled in the static block; contains uses String.equals, so a
     * ground item qualifies only on an exact, case-sensitive name match.
     */
    public static final List<String> pickupItems;
    /**
     * Supplies the room whose area bounds the ground-item search in findBestLoot.
     */
    private final ShamanHelper context;
    /**
     * Names that findBestLoot drops from the candidates whenever config.alch() returns false; they
     * are kept when it returns true.
     */
    public static final List<String> alchItems;

    /**
     * Built from three table strings in the static block and consulted only by isExcludedTileItem.
     */
    private static final List<String> excludedTileItems;

    /**
     * Per-unit values keyed by item name, used by isWorthLess and findCheapestInventoryItem;
     * findBestLoot prices items through Prices.getItemPrice by id instead, so the two rankings can
     * disagree about the same item.
     */
    private static final HashMap<String, Integer> itemValues;

    /**
     * Compares whole-stack totals, per-unit value times quantity, with a strict less-than.
     * Example: an inventory stack of 3 at value 100 totals 300 and a ground stack of 1 at value
     * 500 totals 500, so the result is true; equal totals give false. Both names are expected to
     * be keys in itemValues, since each get result is unboxed for the multiplication.
     */
    public boolean isWorthLess(Item item, TileItem tileItem) {
        return itemValues.get(item.getName()) * item.getQuantity() <
                itemValues.get(tileItem.getName()) * tileItem.getQuantity();
    }

    /**
     * 156 computed entries used as array sizes, array slots and helper arguments throughout the
     * class; nothing else may be read from the tables until initIntConstants has filled this one.
     */
    private static int[] intConstants;
    /**
     * Sized by intConstants[155]; each slot is filled by one of the three string helpers, and a
     * helper that fails leaves null in its slot.
     */
    private static String[] stringConstants;

    static {
        // The order is required: initStringConstants sizes and indexes its array through
        // intConstants, and every list below reads both tables.
        initIntConstants();
        initStringConstants();
        // The array size is intConstants[2], which evaluates to 0x48 ^ 0x45 = 13. Both the slot
        // being written and the string copied into it are chosen through intConstants, so changing
        // one integer entry moves a name to another slot or list.
        String[] alchItemNames = new String[intConstants[2]];
        alchItemNames[intConstants[1]] = stringConstants[intConstants[3]];
        alchItemNames[intConstants[0]] = stringConstants[intConstants[4]];
        alchItemNames[intConstants[3]] = stringConstants[intConstants[5]];
        alchItemNames[intConstants[4]] = stringConstants[intConstants[6]];
        alchItemNames[intConstants[5]] = stringConstants[intConstants[7]];
        alchItemNames[intConstants[6]] = stringConstants[intConstants[8]];
        alchItemNames[intConstants[7]] = stringConstants[intConstants[9]];
        alchItemNames[intConstants[8]] = stringConstants[intConstants[10]];
        alchItemNames[intConstants[9]] = stringConstants[intConstants[11]];
        alchItemNames[intConstants[10]] = stringConstants[intConstants[12]];
        alchItemNames[intConstants[11]] = stringConstants[intConstants[13]];
        alchItemNames[intConstants[12]] = stringConstants[intConstants[2]];
        alchItemNames[intConstants[13]] = stringConstants[intConstants[14]];
        // Arrays.asList wraps the local array as a fixed-size list; add or remove on alchItems
        // throws UnsupportedOperationException.
        alchItems = Arrays.asList(alchItemNames);
        // The size is intConstants[15], which evaluates to 127 + 6 - 85 + 89 = 137. That same
        // entry is also used as a string index further down, so one integer drives both an array
        // size and a lookup.
        String[] pickupNames = new String[intConstants[15]];
        pickupNames[intConstants[1]] = stringConstants[intConstants[16]];
        pickupNames[intConstants[0]] = stringConstants[intConstants[17]];
        pickupNames[intConstants[3]] = stringConstants[intConstants[18]];
        pickupNames[intConstants[4]] = stringConstants[intConstants[19]];
        pickupNames[intConstants[5]] = stringConstants[intConstants[20]];
        pickupNames[intConstants[6]] = stringConstants[intConstants[21]];
        pickupNames[intConstants[7]] = stringConstants[intConstants[22]];
        pickupNames[intConstants[8]] = stringConstants[intConstants[23]];
        pickupNames[intConstants[9]] = stringConstants[intConstants[24]];
        pickupNames[intConstants[10]] = stringConstants[intConstants[25]];
        pickupNames[intConstants[11]] = stringConstants[intConstants[26]];
        pickupNames[intConstants[12]] = stringConstants[intConstants[27]];
        pickupNames[intConstants[13]] = stringConstants[intConstants[28]];
        pickupNames[intConstants[2]] = stringConstants[intConstants[29]];
        pickupNames[intConstants[14]] = stringConstants[intConstants[30]];
        pickupNames[intConstants[16]] = stringConstants[intConstants[31]];
        pickupNames[intConstants[17]] = stringConstants[intConstants[32]];
        pickupNames[intConstants[18]] = stringConstants[intConstants[33]];
        pickupNames[intConstants[19]] = stringConstants[intConstants[34]];
        pickupNames[intConstants[20]] = stringConstants[intConstants[35]];
        pickupNames[intConstants[21]] = stringConstants[intConstants[36]];
        pickupNames[intConstants[22]] = stringConstants[intConstants[37]];
        pickupNames[intConstants[23]] = stringConstants[intConstants[38]];
        pickupNames[intConstants[24]] = stringConstants[intConstants[39]];
        pickupNames[intConstants[25]] = stringConstants[intConstants[40]];
        pickupNames[intConstants[26]] = stringConstants[intConstants[41]];
        pickupNames[intConstants[27]] = stringConstants[intConstants[42]];
        pickupNames[intConstants[28]] = stringConstants[intConstants[43]];
        pickupNames[intConstants[29]] = stringConstants[intConstants[44]];
        pickupNames[intConstants[30]] = stringConstants[intConstants[45]];
        pickupNames[intConstants[31]] = stringConstants[intConstants[46]];
        pickupNames[intConstants[32]] = stringConstants[intConstants[47]];
        pickupNames[intConstants[33]] = stringConstants[intConstants[48]];
        pickupNames[intConstants[34]] = stringConstants[intConstants[49]];
        pickupNames[intConstants[35]] = stringConstants[intConstants[50]];
        pickupNames[intConstants[36]] = stringConstants[intConstants[51]];
        pickupNames[intConstants[37]] = stringConstants[intConstants[52]];
        pickupNames[intConstants[38]] = stringConstants[intConstants[53]];
        pickupNames[intConstants[39]] = stringConstants[intConstants[54]];
        pickupNames[intConstants[40]] = stringConstants[intConstants[55]];
        pickupNames[intConstants[41]] = stringConstants[intConstants[56]];
        pickupNames[intConstants[42]] = stringConstants[intConstants[57]];
        pickupNames[intConstants[43]] = stringConstants[intConstants[58]];
        pickupNames[intConstants[44]] = stringConstants[intConstants[59]];
        pickupNames[intConstants[45]] = stringConstants[intConstants[60]];
        pickupNames[intConstants[46]] = stringConstants[intConstants[61]];
        pickupNames[intConstants[47]] = stringConstants[intConstants[62]];
        pickupNames[intConstants[48]] = stringConstants[intConstants[63]];
        pickupNames[intConstants[49]] = stringConstants[intConstants[64]];
        pickupNames[intConstants[50]] = stringConstants[intConstants[65]];
        pickupNames[intConstants[51]] = stringConstants[intConstants[66]];
        pickupNames[intConstants[52]] = stringConstants[intConstants[67]];
        pickupNames[intConstants[53]] = stringConstants[intConstants[68]];
        pickupNames[intConstants[54]] = stringConstants[intConstants[69]];
        pickupNames[intConstants[55]] = stringConstants[intConstants[70]];
        pickupNames[intConstants[56]] = stringConstants[intConstants[71]];
        pickupNames[intConstants[57]] = stringConstants[intConstants[72]];
        pickupNames[intConstants[58]] = stringConstants[intConstants[73]];
        pickupNames[intConstants[59]] = stringConstants[intConstants[74]];
        pickupNames[intConstants[60]] = stringConstants[intConstants[75]];
        pickupNames[intConstants[61]] = stringConstants[intConstants[76]];
        pickupNames[intConstants[62]] = stringConstants[intConstants[77]];
        pickupNames[intConstants[63]] = stringConstants[intConstants[78]];
        pickupNames[intConstants[64]] = stringConstants[intConstants[79]];
        pickupNames[intConstants[65]] = stringConstants[intConstants[80]];
        pickupNames[intConstants[66]] = stringConstants[intConstants[81]];
        pickupNames[intConstants[67]] = stringConstants[intConstants[82]];
        pickupNames[intConstants[68]] = stringConstants[intConstants[83]];
        pickupNames[intConstants[69]] = stringConstants[intConstants[84]];
        pickupNames[intConstants[70]] = stringConstants[intConstants[85]];
        pickupNames[intConstants[71]] = stringConstants[intConstants[86]];
        pickupNames[intConstants[72]] = stringConstants[intConstants[87]];
        pickupNames[intConstants[73]] = stringConstants[intConstants[88]];
        pickupNames[intConstants[74]] = stringConstants[intConstants[89]];
        pickupNames[intConstants[75]] = stringConstants[intConstants[90]];
        pickupNames[intConstants[76]] = stringConstants[intConstants[91]];
        pickupNames[intConstants[77]] = stringConstants[intConstants[92]];
        pickupNames[intConstants[78]] = stringConstants[intConstants[93]];
        pickupNames[intConstants[79]] = stringConstants[intConstants[94]];
        pickupNames[intConstants[80]] = stringConstants[intConstants[95]];
        pickupNames[intConstants[81]] = stringConstants[intConstants[96]];
        pickupNames[intConstants[82]] = stringConstants[intConstants[97]];
        pickupNames[intConstants[83]] = stringConstants[intConstants[98]];
        pickupNames[intConstants[84]] = stringConstants[intConstants[99]];
        pickupNames[intConstants[85]] = stringConstants[intConstants[100]];
        pickupNames[intConstants[86]] = stringConstants[intConstants[101]];
        pickupNames[intConstants[87]] = stringConstants[intConstants[102]];
        pickupNames[intConstants[88]] = stringConstants[intConstants[103]];
        pickupNames[intConstants[89]] = stringConstants[intConstants[104]];
        pickupNames[intConstants[90]] = stringConstants[intConstants[105]];
        pickupNames[intConstants[91]] = stringConstants[intConstants[106]];
        pickupNames[intConstants[92]] = stringConstants[intConstants[107]];
        pickupNames[intConstants[93]] = stringConstants[intConstants[108]];
        pickupNames[intConstants[94]] = stringConstants[intConstants[109]];
        pickupNames[intConstants[95]] = stringConstants[intConstants[110]];
        pickupNames[intConstants[96]] = stringConstants[intConstants[111]];
        pickupNames[intConstants[97]] = stringConstants[intConstants[112]];
        pickupNames[intConstants[98]] = stringConstants[intConstants[113]];
        pickupNames[intConstants[99]] = stringConstants[intConstants[114]];
        pickupNames[intConstants[100]] = stringConstants[intConstants[115]];
        pickupNames[intConstants[101]] = stringConstants[intConstants[116]];
        pickupNames[intConstants[102]] = stringConstants[intConstants[117]];
        pickupNames[intConstants[103]] = stringConstants[intConstants[118]];
        pickupNames[intConstants[104]] = stringConstants[intConstants[119]];
        pickupNames[intConstants[105]] = stringConstants[intConstants[120]];
        pickupNames[intConstants[106]] = stringConstants[intConstants[121]];
        pickupNames[intConstants[107]] = stringConstants[intConstants[122]];
        pickupNames[intConstants[108]] = stringConstants[intConstants[123]];
        pickupNames[intConstants[109]] = stringConstants[intConstants[124]];
        pickupNames[intConstants[110]] = stringConstants[intConstants[125]];
        pickupNames[intConstants[111]] = stringConstants[intConstants[126]];
        pickupNames[intConstants[112]] = stringConstants[intConstants[127]];
        pickupNames[intConstants[113]] = stringConstants[intConstants[128]];
        pickupNames[intConstants[114]] = stringConstants[intConstants[129]];
        pickupNames[intConstants[115]] = stringConstants[intConstants[130]];
        pickupNames[intConstants[116]] = stringConstants[intConstants[131]];
        pickupNames[intConstants[117]] = stringConstants[intConstants[132]];
        pickupNames[intConstants[118]] = stringConstants[intConstants[133]];
        pickupNames[intConstants[119]] = stringConstants[intConstants[134]];
        pickupNames[intConstants[120]] = stringConstants[intConstants[135]];
        pickupNames[intConstants[121]] = stringConstants[intConstants[136]];
        pickupNames[intConstants[122]] = stringConstants[intConstants[137]];
        pickupNames[intConstants[123]] = stringConstants[intConstants[15]];
        pickupNames[intConstants[124]] = stringConstants[intConstants[138]];
        pickupNames[intConstants[125]] = stringConstants[intConstants[139]];
        pickupNames[intConstants[126]] = stringConstants[intConstants[140]];
        pickupNames[intConstants[127]] = stringConstants[intConstants[141]];
        pickupNames[intConstants[128]] = stringConstants[intConstants[142]];
        pickupNames[intConstants[129]] = stringConstants[intConstants[143]];
        pickupNames[intConstants[130]] = stringConstants[intConstants[144]];
        pickupNames[intConstants[131]] = stringConstants[intConstants[145]];
        pickupNames[intConstants[132]] = stringConstants[intConstants[146]];
        pickupNames[intConstants[133]] = stringConstants[intConstants[147]];
        pickupNames[intConstants[134]] = stringConstants[intConstants[148]];
        pickupNames[intConstants[135]] = stringConstants[intConstants[149]];
        pickupNames[intConstants[136]] = stringConstants[intConstants[150]];
        pickupNames[intConstants[137]] = stringConstants[intConstants[151]];
        // Same fixed-size wrapping as alchItems; public, so other classes read it, but they cannot
        // change its length.
        pickupItems = Arrays.asList(pickupNames);
        // The field is declared as HashMap<String, Integer>, so the assigned type has to be a
        // subclass of it; none of its entries are set in this block.
        itemValues = new DecryptedStringMap();
        // The three excluded names are taken from three consecutive integer entries, the last
        // string indices the table uses.
        excludedTileItems = Arrays.asList(stringConstants[intConstants[152]], stringConstants[intConstants[153]], stringConstants[intConstants[154]]);
    }

    /**
     * Exact, case-sensitive name match against the three excluded names; the item's quantity and
     * position play no part.
     */
    public boolean isExcludedTileItem(TileItem item) {
        return excludedTileItems.contains(item.getName());
    }

    // Most valuable pickup item in the area that no matching NPC stands on; ties go to the nearest one
    public Optional<TileItem> findBestLoot() {
        // First keeps ground items inside the room area whose non-null name is in pickupItems; the
        // null check comes before contains. Next it drops any item lying inside the world area of
        // an NPC named by stringConstants[intConstants[0]], since a non-null getNearest result
        // means one stands there. Then alch items survive only when config.alch() is true. With no
        // candidates the result is Optional.empty(). For ties the distance is negated, so with
        // keys -3 and -5 max picks the stack 3 tiles away.
        return TileItems.getAll(item ->
                context.getRoom().getArea().contains(item.getWorldLocation()) &&
                        item.getName() != null &&
                        pickupItems.contains(item.getName())
        ).stream().filter(item -> NPCs.getNearest(npc ->
                npc.getName() != null && npc.getName().equals(stringConstants[intConstants[0]]) && npc.getWorldArea().contains(item)
        ) == null).filter(item -> !(!config.alch() && alchItems.contains(item.getName()))).max(Comparator.comparingInt((TileItem item) -> Prices.getItemPrice(item.getId()) * item.getQuantity()).thenComparingDouble(obj -> -obj.getWorldLocation().distanceToHypotenuse(Players.getLocal().getWorldLocation())));
    }

    /**
     * Only inventory items whose non-null name is a key in itemValues are ranked, and the name
     * stringConstants[intConstants[1]] is never chosen. The ranking uses total stack value, so 10
     * items at value 5 (total 50) lose to a single item at value 40. With nothing left after
     * filtering the result is Optional.empty().
     */
    public Optional<Item> findCheapestInventoryItem() {
        return Inventory.getAll(item -> item.getName() != null && itemValues.containsKey(item.getName())).stream().filter(item -> !item.getName().equals(stringConstants[intConstants[1]])).min(Comparator.comparingInt(item -> itemValues.get(item.getName()) * item.getQuantity()));
    }

    /**
     * Returns the flag as last set; the default is false until setEnabled is called.
     */
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Stores the flag only; nothing in this class reacts to the change.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Guice supplies both dependencies; the static tables and lists are already built at class
     * load, before any instance exists.
     */
    @Inject
    public LootManager(ShamanHelper context, SquireShamanConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Each entry is a constant expression, so its value follows Java precedence: + and - bind
     * tighter than &, which binds tighter than ^. Thus intConstants[11] is (28 + 109 - 92 + 87) ^
     * (25 + 131 - 76 + 62) = 132 ^ 142 = 10. The string-length forms give small values directly: "
     * ".length() is 1, so intConstants[0] is 1 and intConstants[3] and intConstants[4] are 2 and
     * 3.
     */
    private static void initIntConstants() {
        // 156 slots, indices 0 to 155; intConstants[155] is read later as the size of the string
        // table.
        intConstants = new int[156];
        intConstants[0] = " ".length();
        // 0x57 ^ 0x73 and 0x4c ^ 0x68 both equal 0x24, and x & ~x is 0, so this entry is 0; it is
        // used as the first slot index and as the loop start in decodeXor.
        intConstants[1] = (0x57 ^ 0x73) & ~(0x4c ^ 0x68);
        intConstants[2] = 0x22 ^ 0x6a ^ (0x1c ^ 0x59);
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 0xb2 ^ 0xb6;
        intConstants[6] = 0x26 ^ 2 ^ (0x13 ^ 0x32);
        intConstants[7] = 0xb5 ^ 0x94 ^ (0x43 ^ 0x64);
        intConstants[8] = 0x67 ^ 0x60;
        // 0x83 ^ 0x8b is 8; decryptDes uses this entry as the length its key digest is cut to.
        intConstants[9] = 0x83 ^ 0x8b;
        intConstants[10] = 0x28 ^ 0x21;
        intConstants[11] = 28 + 109 - 92 + 87 ^ 25 + 131 - 76 + 62;
        intConstants[12] = 53 + 162 - 159 + 117 ^ 11 + 67 - 13 + 101;
        intConstants[13] = 0xa8 ^ 0xbf ^ (0x9d ^ 0x86);
        intConstants[14] = 0x97 ^ 0x99;
        intConstants[15] = 127 + 6 - 85 + 89;
        intConstants[16] = 131 + 22 - 75 + 65 ^ 110 + 81 - 110 + 47;
        intConstants[17] = 0xa7 ^ 0x90 ^ (0x96 ^ 0xb1);
        intConstants[18] = 0xa4 ^ 0xb5;
        intConstants[19] = 0x74 ^ 0x26 ^ (0xe2 ^ 0xa2);
        intConstants[20] = 0x10 ^ 3;
        intConstants[21] = 0x21 ^ 0x35;
        intConstants[22] = 0x6c ^ 0x79;
        intConstants[23] = 0x1d ^ 0xb;
        intConstants[24] = 0x17 ^ 0;
        intConstants[25] = 0xa1 ^ 0xb9;
        intConstants[26] = 0x5f ^ 0x2b ^ (0x23 ^ 0x4e);
        intConstants[27] = 0x57 ^ 0x4d;
        intConstants[28] = 100 + 101 - 135 + 82 ^ 61 + 120 - 157 + 119;
        intConstants[29] = 0x68 ^ 0x74;
        intConstants[30] = 9 + 156 - 43 + 44 ^ 169 + 142 - 239 + 115;
        intConstants[31] = 0x88 ^ 0x96;
        intConstants[32] = 0x13 ^ 0xc;
        intConstants[33] = "   ".length() ^ (0x75 ^ 0x56);
        intConstants[34] = 0x30 ^ 0x11;
        intConstants[35] = 0xa4 ^ 0x86;
        intConstants[36] = 0x2a ^ 9;
        intConstants[37] = 0x6b ^ 0x4f;
        intConstants[38] = 0xa4 ^ 0x81;
        intConstants[39] = 91 + 102 - 75 + 13 ^ 141 + 163 - 220 + 81;
        intConstants[40] = 0x25 ^ 0x7c ^ (0xbb ^ 0xc5);
        intConstants[41] = 0x71 ^ 0x59;
        intConstants[42] = 0x3d ^ 0x14;
        intConstants[43] = 0x4d ^ 0x67;
        intConstants[44] = 0x3e ^ 0x15;
        intConstants[45] = 0x34 ^ 0x18;
        intConstants[46] = 0x75 ^ 0x58;
        intConstants[47] = 46 + 36 - -8 + 91 ^ 29 + 73 - -16 + 37;
        intConstants[48] = 0xac ^ 0x83;
        intConstants[49] = 0x49 ^ 0x6b ^ (0x24 ^ 0x36);
        intConstants[50] = 36 + 3 - -52 + 50 ^ 187 + 100 - 174 + 75;
        intConstants[51] = 0x10 ^ 0x22;
        intConstants[52] = 0x40 ^ 0x64 ^ (0x64 ^ 0x73);
        intConstants[53] = 0x27 ^ 0x13;
        intConstants[54] = 0x48 ^ 0x7d;
        intConstants[55] = 0x8f ^ 0xa5 ^ (0xa3 ^ 0xbf);
        intConstants[56] = 0xab ^ 0x9c;
        intConstants[57] = 0x1f ^ 0x27;
        intConstants[58] = 0x38 ^ 0x37 ^ (0x25 ^ 0x13);
        intConstants[59] = 0x2b ^ 0x7e ^ (0x5e ^ 0x31);
        intConstants[60] = 0x32 ^ 9;
        intConstants[61] = 6 ^ 0x3a;
        intConstants[62] = 0x9d ^ 0x89 ^ (0xe8 ^ 0xc1);
        intConstants[63] = 0xe0 ^ 0x89 ^ (0x66 ^ 0x31);
        intConstants[64] = 0x70 ^ 0x3d ^ (0xc6 ^ 0xb4);
        intConstants[65] = 0xee ^ 0xae;
        intConstants[66] = 0x4a ^ 0x13 ^ (0x65 ^ 0x7d);
        intConstants[67] = 0x81 ^ 0xc3;
        intConstants[68] = 0xc0 ^ 0x81 ^ "  ".length();
        intConstants[69] = 0x2d ^ 0x69;
        intConstants[70] = 0x6a ^ 0x2f;
        intConstants[71] = 6 ^ 0x69 ^ (0x76 ^ 0x5f);
        intConstants[72] = 48 + 126 - 86 + 43 ^ 191 + 38 - 172 + 139;
        intConstants[73] = 0x8b ^ 0xc3;
        intConstants[74] = 0x8d ^ 0xc4;
        intConstants[75] = 0xec ^ 0xa6;
        intConstants[76] = 218 + 89 - 213 + 131 ^ 84 + 76 - 92 + 102;
        intConstants[77] = 0xec ^ 0xa0;
        intConstants[78] = 0x7a ^ 0x1f ^ (0x6a ^ 0x42);
        intConstants[79] = 0xca ^ 0x84;
        intConstants[80] = 0x59 ^ 0 ^ (0x92 ^ 0x84);
        intConstants[81] = 0x79 ^ 0x29;
        intConstants[82] = 5 ^ 0x3d ^ (0xaf ^ 0xc6);
        intConstants[83] = 0x72 ^ 0x20;
        intConstants[84] = 0x34 ^ 0x67;
        intConstants[85] = 0x67 ^ 4 ^ (0x75 ^ 0x42);
        intConstants[86] = 0x9d ^ 0x97 ^ (0x24 ^ 0x7b);
        intConstants[87] = 0x3b ^ 0x6d;
        intConstants[88] = 0xd7 ^ 0xaa ^ (0x3a ^ 0x10);
        intConstants[89] = 7 ^ 0x46 ^ (0x28 ^ 0x31);
        intConstants[90] = 0x64 ^ 0x3d;
        intConstants[91] = 0xd0 ^ 0x8a;
        intConstants[92] = 0xc5 ^ 0x88 ^ (0x4b ^ 0x5d);
        intConstants[93] = 0 ^ 0x5c;
        intConstants[94] = 0xff ^ 0xa2;
        intConstants[95] = 185 + 46 - 42 + 49 ^ 60 + 29 - -31 + 56;
        intConstants[96] = 0x67 ^ 0x48 ^ (0x53 ^ 0x23);
        intConstants[97] = 43 + 12 - 7 + 194 ^ 103 + 65 - 157 + 135;
        intConstants[98] = 0x47 ^ 0x26;
        intConstants[99] = 0x2f ^ 0x31 ^ (0xfc ^ 0x80);
        intConstants[100] = 0x38 ^ 0x5b;
        intConstants[101] = 103 + 66 - 119 + 164 ^ 143 + 75 - 105 + 65;
        intConstants[102] = 0x9a ^ 0xb5 ^ (0x72 ^ 0x38);
        intConstants[103] = 0x12 ^ 0x74;
        intConstants[104] = 158 + 89 - 109 + 79 ^ 73 + 64 - -46 + 7;
        intConstants[105] = 0x60 ^ 0x6d ^ (0xc2 ^ 0xa7);
        intConstants[106] = 0xb0 ^ 0xc7 ^ (0xb5 ^ 0xab);
        intConstants[107] = 0x5c ^ 0x36;
        intConstants[108] = 0xde ^ 0xb5;
        intConstants[109] = 0x3e ^ 0x52;
        intConstants[110] = 0x77 ^ 0x37 ^ (0xb ^ 0x26);
        intConstants[111] = 0x37 ^ 0x43 ^ (0x72 ^ 0x68);
        intConstants[112] = 0x77 ^ 0x44 ^ (0xdc ^ 0x80);
        intConstants[113] = 139 + 206 - 119 + 26 ^ 54 + 95 - 13 + 4;
        intConstants[114] = 0xc2 ^ 0xb3;
        intConstants[115] = 0xb8 ^ 0x90 ^ (0x9f ^ 0xc5);
        intConstants[116] = 41 + 199 - 180 + 171 ^ 145 + 87 - 218 + 134;
        intConstants[117] = 0x5f ^ 0x2b;
        intConstants[118] = 0x7a ^ 0xf;
        intConstants[119] = 0xf1 ^ 0xa9 ^ (0x92 ^ 0xbc);
        intConstants[120] = 0xd1 ^ 0xa6;
        intConstants[121] = 176 + 204 - 333 + 183 ^ 36 + 11 - 23 + 134;
        intConstants[122] = 0xf5 ^ 0xb2 ^ (0x41 ^ 0x7f);
        intConstants[123] = "  ".length() ^ (0xf7 ^ 0x8f);
        intConstants[124] = 0xef ^ 0x94;
        intConstants[125] = 118 + 73 - 93 + 116 ^ 26 + 83 - -53 + 8;
        intConstants[126] = 0x11 ^ 6 ^ (0xfd ^ 0x97);
        intConstants[127] = 136 + 178 - 173 + 71 ^ 101 + 79 - 111 + 101;
        intConstants[128] = (0xe5 ^ 0x8c) + (0x43 ^ 9) - (0x29 ^ 0x66) + (0x9e ^ 0x85);
        intConstants[129] = 105 + 65 - 163 + 121;
        intConstants[130] = 87 + 116 - 141 + 67;
        intConstants[131] = (0x93 ^ 0xb0) + (0x2b ^ 0x3b) - -(0xba ^ 0x8b) + (0x64 ^ 0x7a);
        intConstants[132] = (0x30 ^ 0x51) + (0xb4 ^ 0x98) - (0x50 ^ 0x38) + (0x59 ^ 7);
        intConstants[133] = 7 + 0 - -112 + 13;
        intConstants[134] = (0x93 ^ 0xab) + (0xca ^ 0xb1) - (0x36 ^ 0x59) + (0x25 ^ 0x64);
        intConstants[135] = (0x54 ^ 9) + (21 + 48 - -60 + 1) - (0x70 ^ 0x1d) + (0x95 ^ 0x81);
        intConstants[136] = 121 + 52 - 157 + 119;
        intConstants[137] = 98 + 42 - 128 + 124;
        intConstants[138] = 26 + 85 - 67 + 94;
        intConstants[139] = 109 + 136 - 242 + 136;
        intConstants[140] = (0x41 ^ 0x36) + (0x3a ^ 0x3d) - (0x47 ^ 0x14) + (0x78 ^ 0x19);
        intConstants[141] = 120 + 29 - 131 + 123;
        intConstants[142] = (0xab ^ 0xc4) + (0x8f ^ 0x81) - (0x1e ^ 0x57) + (0x46 ^ 0x1c);
        intConstants[143] = 99 + 39 - 47 + 52;
        intConstants[144] = (0x2a ^ 0xe) + (3 ^ 0x51) - (0xfb ^ 0x99) + (0x22 ^ 0x5e);
        intConstants[145] = "   ".length() + (137 + 110 - 219 + 112) - (0x7d ^ 0x2b) + (0x65 ^ 0x3d);
        intConstants[146] = 101 + 105 - 73 + 13;
        intConstants[147] = 0 + 101 - 87 + 132 + (0xca ^ 0x8b) - (0xda ^ 0xb5) + (0x11 ^ 0x3e);
        intConstants[148] = (0x7d ^ 0x6c) + (0x14 ^ 0x7f) - (0xe7 ^ 0xc0) + (0xb ^ 0x34);
        intConstants[149] = (0x4a ^ 0xb) + (0x74 ^ 0x6e) - -(0x4c ^ 0x7f) + (0x54 ^ 0x53);
        intConstants[150] = 39 + 42 - -57 + 12;
        intConstants[151] = 94 + 33 - 48 + 72;
        intConstants[152] = 68 + 60 - 3 + 27;
        intConstants[153] = (0xaa ^ 0x81) + (131 + 46 - 160 + 126) - (95 + 100 - 86 + 48) + (0xfa ^ 0x86);
        intConstants[154] = 94 + 76 - 101 + 85;
        // Parentheses fix the order here: 144 + 88 - 95 + 10 is 147, then + 79 - 115 + 44 gives
        // 155, so the string table holds slots 0 to 154.
        intConstants[155] = 144 + 88 - 95 + 10 + (0x10 ^ 0x5f) - (0x4b ^ 0x38) + (0x7d ^ 0x51);
    }

    /**
     * Fills the string table one slot per call, each slot chosen through intConstants rather than
     * by its position in this list. It reads intConstants both for the array size and inside all
     * three helpers, so it must run after initIntConstants. An exception thrown here escapes the
     * static initializer and the class fails to load with ExceptionInInitializerError.
     */
    private static void initStringConstants() {
        stringConstants = new String[intConstants[155]];
        // The first two slots written are intConstants[1] and intConstants[0], that is slot 0 and
        // then slot 1, so slot order and call order do not line up.
        stringConstants[intConstants[1]] = decryptDes("", "");
        stringConstants[intConstants[0]] = decodeXor("", "");
        stringConstants[intConstants[3]] = decodeXor("", "");
        stringConstants[intConstants[4]] = decodeXor("", "");
        stringConstants[intConstants[5]] = decryptAes("", "");
        stringConstants[intConstants[6]] = decryptDes("", "");
        stringConstants[intConstants[7]] = decodeXor("", "");
        stringConstants[intConstants[8]] = decryptDes("", "");
        stringConstants[intConstants[9]] = decodeXor("", "");
        stringConstants[intConstants[10]] = decryptAes("", "");
        stringConstants[intConstants[11]] = decodeXor("", "");
        stringConstants[intConstants[12]] = decryptAes("", "");
        stringConstants[intConstants[13]] = decryptAes("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
        stringConstants[intConstants[14]] = decryptDes("", "");
        stringConstants[intConstants[16]] = decodeXor("", "");
        stringConstants[intConstants[17]] = decryptDes("", "");
        stringConstants[intConstants[18]] = decryptAes("", "");
        stringConstants[intConstants[19]] = decryptAes("", "");
        stringConstants[intConstants[20]] = decodeXor("", "");
        stringConstants[intConstants[21]] = decryptDes("", "");
        stringConstants[intConstants[22]] = decryptAes("", "");
        stringConstants[intConstants[23]] = decryptDes("", "");
        stringConstants[intConstants[24]] = decodeXor("", "");
        stringConstants[intConstants[25]] = decodeXor("", "");
        stringConstants[intConstants[26]] = decryptDes("", "");
        stringConstants[intConstants[27]] = decryptAes("", "");
        stringConstants[intConstants[28]] = decodeXor("", "");
        stringConstants[intConstants[29]] = decryptDes("", "");
        stringConstants[intConstants[30]] = decodeXor("", "");
        stringConstants[intConstants[31]] = decryptDes("", "");
        stringConstants[intConstants[32]] = decodeXor("", "");
        stringConstants[intConstants[33]] = decryptDes("", "");
        stringConstants[intConstants[34]] = decryptDes("", "");
        stringConstants[intConstants[35]] = decryptDes("", "");
        stringConstants[intConstants[36]] = decryptAes("", "");
        stringConstants[intConstants[37]] = decodeXor("", "");
        stringConstants[intConstants[38]] = decodeXor("", "");
        stringConstants[intConstants[39]] = decryptDes("", "");
        stringConstants[intConstants[40]] = decryptAes("", "");
        stringConstants[intConstants[41]] = decryptDes("", "");
        stringConstants[intConstants[42]] = decryptDes("", "");
        stringConstants[intConstants[43]] = decryptAes("", "");
        stringConstants[intConstants[44]] = decryptAes("", "");
        stringConstants[intConstants[45]] = decryptDes("", "");
        stringConstants[intConstants[46]] = decodeXor("", "");
        stringConstants[intConstants[47]] = decryptDes("", "");
        stringConstants[intConstants[48]] = decryptDes("", "");
        stringConstants[intConstants[49]] = decryptAes("", "");
        stringConstants[intConstants[50]] = decodeXor("", "");
        stringConstants[intConstants[51]] = decryptDes("", "");
        stringConstants[intConstants[52]] = decryptAes("", "");
        stringConstants[intConstants[53]] = decryptDes("", "");
        stringConstants[intConstants[54]] = decryptDes("", "");
        stringConstants[intConstants[55]] = decryptAes("", "");
        stringConstants[intConstants[56]] = decryptDes("", "");
        stringConstants[intConstants[57]] = decryptAes("", "");
        stringConstants[intConstants[58]] = decodeXor("", "");
        stringConstants[intConstants[59]] = decryptDes("", "");
        stringConstants[intConstants[60]] = decodeXor("", "");
        stringConstants[intConstants[61]] = decodeXor("", "");
        stringConstants[intConstants[62]] = decryptDes("", "");
        stringConstants[intConstants[63]] = decryptAes("", "");
        stringConstants[intConstants[64]] = decodeXor("", "");
        stringConstants[intConstants[65]] = decryptAes("", "");
        stringConstants[intConstants[66]] = decodeXor("", "");
        stringConstants[intConstants[67]] = decryptDes("", "");
        stringConstants[intConstants[68]] = decryptAes("", "");
        stringConstants[intConstants[69]] = decryptDes("", "");
        stringConstants[intConstants[70]] = decryptDes("", "");
        stringConstants[intConstants[71]] = decryptDes("", "");
        stringConstants[intConstants[72]] = decryptDes("", "");
        stringConstants[intConstants[73]] = decryptAes("", "");
        stringConstants[intConstants[74]] = decodeXor("", "");
        stringConstants[intConstants[75]] = decodeXor("", "");
        stringConstants[intConstants[76]] = decryptDes("", "");
        stringConstants[intConstants[77]] = decryptAes("", "");
        stringConstants[intConstants[78]] = decryptAes("", "");
        stringConstants[intConstants[79]] = decryptAes("", "");
        stringConstants[intConstants[80]] = decryptDes("", "");
        stringConstants[intConstants[81]] = decryptDes("", "");
        stringConstants[intConstants[82]] = decodeXor("", "");
        stringConstants[intConstants[83]] = decodeXor("", "");
        stringConstants[intConstants[84]] = decryptDes("", "");
        stringConstants[intConstants[85]] = decodeXor("", "");
        stringConstants[intConstants[86]] = decryptAes("", "");
        stringConstants[intConstants[87]] = decryptAes("", "");
        stringConstants[intConstants[88]] = decodeXor("", "");
        stringConstants[intConstants[89]] = decryptDes("", "");
        stringConstants[intConstants[90]] = decodeXor("", "");
        stringConstants[intConstants[91]] = decryptDes("", "");
        stringConstants[intConstants[92]] = decodeXor("", "");
        stringConstants[intConstants[93]] = decryptDes("", "");
        stringConstants[intConstants[94]] = decryptAes("", "");
        stringConstants[intConstants[95]] = decryptAes("", "");
        stringConstants[intConstants[96]] = decryptAes("", "");
        stringConstants[intConstants[97]] = decryptDes("", "");
        stringConstants[intConstants[98]] = decodeXor("", "");
        stringConstants[intConstants[99]] = decryptAes("", "");
        stringConstants[intConstants[100]] = decodeXor("", "");
        stringConstants[intConstants[101]] = decryptAes("", "");
        stringConstants[intConstants[102]] = decryptAes("", "");
        stringConstants[intConstants[103]] = decryptDes("", "");
        stringConstants[intConstants[104]] = decryptDes("", "");
        stringConstants[intConstants[105]] = decodeXor("", "");
        stringConstants[intConstants[106]] = decryptDes("", "");
        stringConstants[intConstants[107]] = decryptAes("", "");
        stringConstants[intConstants[108]] = decryptDes("", "");
        stringConstants[intConstants[109]] = decodeXor("", "");
        stringConstants[intConstants[110]] = decryptAes("", "");
        stringConstants[intConstants[111]] = decryptAes("", "");
        stringConstants[intConstants[112]] = decryptDes("", "");
        stringConstants[intConstants[113]] = decryptDes("", "");
        stringConstants[intConstants[114]] = decryptAes("", "");
        stringConstants[intConstants[115]] = decodeXor("", "");
        stringConstants[intConstants[116]] = decryptDes("", "");
        stringConstants[intConstants[117]] = decodeXor("", "");
        stringConstants[intConstants[118]] = decodeXor("", "");
        stringConstants[intConstants[119]] = decodeXor("", "");
        stringConstants[intConstants[120]] = decodeXor("", "");
        stringConstants[intConstants[121]] = decodeXor("", "");
        stringConstants[intConstants[122]] = decryptAes("", "");
        stringConstants[intConstants[123]] = decodeXor("", "");
        stringConstants[intConstants[124]] = decodeXor("", "");
        stringConstants[intConstants[125]] = decryptAes("", "");
        stringConstants[intConstants[126]] = decryptDes("", "");
        stringConstants[intConstants[127]] = decryptAes("", "");
        stringConstants[intConstants[128]] = decryptAes("", "");
        stringConstants[intConstants[129]] = decryptDes("", "");
        stringConstants[intConstants[130]] = decryptAes("", "");
        stringConstants[intConstants[131]] = decryptDes("", "");
        stringConstants[intConstants[132]] = decodeXor("", "");
        stringConstants[intConstants[133]] = decodeXor("", "");
        stringConstants[intConstants[134]] = decodeXor("", "");
        stringConstants[intConstants[135]] = decryptDes("", "");
        stringConstants[intConstants[136]] = decodeXor("", "");
        stringConstants[intConstants[137]] = decodeXor("", "");
        stringConstants[intConstants[15]] = decryptDes("", "");
        stringConstants[intConstants[138]] = decryptAes("", "");
        stringConstants[intConstants[139]] = decryptDes("", "");
        stringConstants[intConstants[140]] = decryptAes("", "");
        stringConstants[intConstants[141]] = decryptDes("", "");
        stringConstants[intConstants[142]] = decryptDes("", "");
        stringConstants[intConstants[143]] = decryptDes("", "");
        stringConstants[intConstants[144]] = decryptAes("", "");
        stringConstants[intConstants[145]] = decryptAes("", "");
        stringConstants[intConstants[146]] = decodeXor("", "");
        stringConstants[intConstants[147]] = decryptAes("", "");
        stringConstants[intConstants[148]] = decryptAes("", "");
        stringConstants[intConstants[149]] = decodeXor("", "");
        stringConstants[intConstants[150]] = decodeXor("", "");
        stringConstants[intConstants[151]] = decodeXor("", "");
        stringConstants[intConstants[152]] = decryptAes("", "");
        stringConstants[intConstants[153]] = decodeXor("", "");
        stringConstants[intConstants[154]] = decodeXor("", "");
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String input, String key) {
        // The Base64 bytes are turned into text as UTF-8 before the XOR, so the key is applied per
        // char, not per byte; malformed Base64 throws IllegalArgumentException, which this method
        // does not catch.
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // k counts key positions and i counts input positions; both start at intConstants[1],
        // which is 0, and advance together.
        int k = intConstants[1];
        char[] encodedChars = input.toCharArray();
        int l = encodedChars.length;
        int i = intConstants[1];
        while (isLessThan(i, l)) {
            char c = encodedChars[i];
            // k % keyChars.length cycles through the key: with a 3-char key, input chars 0 to 4
            // use key chars 0, 1, 2, 0, 1.
            decoded.append((char) (c ^ keyChars[k % keyChars.length]));
            k++;
            i++;
        }
        return String.valueOf(decoded);
    }

    /**
     * Hashes the UTF-8 key bytes with MessageDigest, keeps the first intConstants[9] (8) bytes as
     * the DES key, then Base64-decodes the data, runs it through the cipher and reads the output
     * as UTF-8 text. Any exception has its stack trace printed and null is returned, so the
     * matching table slot ends up null instead of stopping class loading.
     */
    private static String decryptDes(String data, String key) {
        try {
            MessageDigest sha = null;
            sha = MessageDigest.getInstance("");
            byte[] key1 = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf truncates the digest to 8 bytes, the key size DES works with; a digest
            // shorter than 8 bytes would be padded with zero bytes instead.
            key1 = Arrays.copyOf(key1, intConstants[9]);
            SecretKeySpec secretKey = new SecretKeySpec(key1, "DES");
            Cipher cipher = null;
            // A bare algorithm name leaves mode and padding to the provider's default
            // transformation.
            cipher = Cipher.getInstance("DES");
            // The mode argument comes from intConstants[3], the same value decryptAes passes.
            cipher.init(intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same steps as decryptDes, except that the full digest is used as the key with no truncation,
     * so the key length equals the digest's output length. Failures are handled the same way:
     * stack trace printed and null returned.
     */
    private static String decryptAes(String data, String key) {
        try {

            MessageDigest sha = null;
            sha = MessageDigest.getInstance("");
            byte[] key1 = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(key1, "");
            Cipher cipher = null;
            cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Strict comparison, so decodeXor's loop stops after the last index, length minus one.
     */
    private static boolean isLessThan(int number, int target) {
        return number < target;
    }
}
