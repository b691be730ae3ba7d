package shaman.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

// Each room's walk target lies on the same x as its area
@Getter
@RequiredArgsConstructor
public enum Room {
    WEST(ShamanHelper.WEST_AREA, ShamanHelper.WEST_POINT),
    CENTRAL(ShamanHelper.CENTRAL_AREA, ShamanHelper.NORTH_POINT),
    EAST(ShamanHelper.EAST_AREA, ShamanHelper.CENTER_POINT);

    private final WorldArea area;
    private final WorldPoint target;
}
