package net.runelite.api;

// Stand-in for the game client (not a game): a plain holder of the game state that the plug-in reads,
// and one list recording, in order, every action taken on it. A test or the example sets the state.

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Client
{
	private Player localPlayer;
	private List<Player> players = new ArrayList<>();
	private List<NPC> npcs = new ArrayList<>();
	private List<TileItem> tileItems = new ArrayList<>();
	private List<TileObject> tileObjects = new ArrayList<>();
	private List<Item> inventory = new ArrayList<>();
	private Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	private List<Item> bank = new ArrayList<>();
	private boolean bankOpen;
	/**
	 * An unset skill reads null here; RuneLite's getRealSkillLevel and getBoostedSkillLevel return
	 * an int for every skill.
	 */
	private Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
	private Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	private int prayerPoints;
	private boolean quickPrayerEnabled;
	private Set<Prayer> enabledPrayers = EnumSet.noneOf(Prayer.class);
	private int currentHealth;
	private int maxHealth;
	private boolean poisoned;
	private int specEnergy;
	private boolean specEnabled;
	private int runEnergy;
	private boolean staminaBoosted;
	private List<World> worlds = new ArrayList<>();
	private int currentWorld;
	private Map<Integer, Integer> itemPrices = new HashMap<>();
	private int canvasWidth = 512;
	private int canvasHeight = 512;
	private final List<String> actions = new ArrayList<>();

	public void record(String action)
	{
		actions.add(action);
	}
}
