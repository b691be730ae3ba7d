package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to bank", priority = 10, blocking = true)
public class WalkToBank extends Task {

    public static final WorldPoint fallbackTile;
    private static int[] constants;
    public static final WorldPoint bankTile;
    private final ShamanHelper context;
    private final SquireShamanConfig config;

    static {
        initConstants();
        bankTile = new WorldPoint(constants[6], constants[7], constants[0]);
        fallbackTile = new WorldPoint(constants[8], constants[9], constants[0]);
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isAtMost(int i, int i1) {
        return i <= i1;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    @Inject
    public WalkToBank(ShamanHelper context, SquireShamanConfig config)
    {
        this.context = context;
        this.config = config;
    }

    private static void initConstants() {
        constants = new int[10];
        constants[0] = (0xA ^ 0x72 ^ (0xC0 ^ 0x8A)) & (0x55 ^ 0x14 ^ (0xFA ^ 0x89) ^ -"a".length());
        constants[1] = "a".length();
        constants[2] = ~0x16A8 & 32511;
        constants[3] = 0x47 ^ 0x72 ^ (0xF8 ^ 0xC7);
        constants[4] = -(~0x7914 & 32725) & (~0x4104 & 28662);
        constants[5] = ~0x4600 & 28466;
        constants[6] = -(~0x44D2 & 31987) & (~0x4300 & 32767);
        constants[7] = -(~0x2D2 & 979) & (~0x1064 & 8191);
        constants[8] = -(~0x7000 & 30889) & (~0x3001 & 15807);
        constants[9] = ~0x7104 & 32694;
    }

    @Override
    public boolean run()
    {
        if (isNonZero(context.shouldSkipBanking() ? 1 : 0))
        {
            return constants[0] != 0;
        }
        if (isNonZero(context.buildInventorySetup().matchesInventory() ? 1 : 0))
        {
            return constants[0] != 0;
        }
        int[] ids = new int[constants[1]];
        ids[constants[0]] = constants[2];
        TileObject nearest = TileObjects.getNearest(ids);
        // Already close enough to the bank object
        if (isNotNull(nearest) && isAtMost(nearest.distanceTo(Players.getLocal()), constants[3]))
        {
            return constants[0] != 0;
        }
        if (isZero(Movement.shouldWalk() ? 1 : 0))
        {
            return constants[0] != 0;
        }
        return Movement.walkTo(bankTile);
    }

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    private static boolean isNotEqual(int i, int i1) {
        return i != i1;
    }

    // Walks to the fallback tile inside two specific regions, otherwise to the bank tile
    private boolean walkByRegion()
    {
        final int regionId = Players.getLocal().getWorldLocation().getRegionID();

        if (isNotEqual(regionId, constants[4])
                && !isEqual(regionId, constants[5]))
        {
            Movement.walkTo(bankTile);
        }
        else
        {
            Movement.walkTo(fallbackTile);
        }
        return constants[0] != 0;
    }
}
