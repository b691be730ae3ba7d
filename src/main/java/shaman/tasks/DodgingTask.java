package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Comparator;
import java.util.Optional;

import javax.inject.Inject;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Dodging", priority = 50, blocking = true)
public class DodgingTask extends Task {

    private final ShamanHelper helper;

    @Inject
    public DodgingTask(ShamanHelper helper) {
        this.helper = helper;
    }

    /**
     * While the player's tile is blocked or the target plays its attack, walks to the nearest
     * unblocked tile of the room that lies outside the 3x3 tiles around the player.
     */
    @Override
    public boolean run() {
        if (!helper.isPlayerInRoom()) {
            return false;
        }
        WorldPoint location = Players.getLocal().getWorldLocation();
        if (helper.isPointUnblocked(location) && !helper.isNpcAnimating()) {
            return false;
        }
        WorldArea playerArea = helper.getPlayerArea();
        Optional<WorldPoint> safeTile = helper.getRoom().getArea().toWorldPointList().stream()
                .filter(point -> helper.isPointUnblocked(point) && !playerArea.contains(point))
                .min(Comparator.comparingInt(point -> point.distanceTo(location)));
        if (safeTile.isEmpty()) {
            return false;
        }
        Movement.walkTo(safeTile.get());
        return true;
    }
}
