/*
 * Holds the fixed list of move names that FilterFragment loads into the autocomplete adapter of
 * its move-name field.
 */
package app.filter;

public class MoveNames {

    /**
     * The adapter takes these names with addAll in array order, and filtering keeps that order, so
     * suggestions appear in the order listed here. Nothing sorts or removes duplicates, so a name
     * listed twice would be suggested twice. Suggestions start after two typed characters.
     * ArrayAdapter's default filter compares without regard to case against the start of the whole
     * name or of any space-separated word in it, so typing "pu" offers both "Hydro Pump" and
     * "Origin Pulse", while a name written as one word, such as "Futuresight", matches only from
     * its first letters.
     */
    public static final String[] moves = new String[]{"Precipice Blades",
            "Origin Pulse", "Hydro Cannon", "Doom Desire", "Brave Bird", "Futuresight",
            "Stone Edge", "Close Combat", "Petal Blizzard", "Gunk Shot", "Blizzard",
            "Thunder", "Draco Meteor", "Megahorn", "Hurricane", "Sky Attack", "Overheat",
            "Focus Blast", "Hyper Beam", "Hydro Pump", "Meteor Mash", "Frenzy Plant",
            "Surf", "Zap Cannon", "Weather Ball", "Flash Cannon", "Solar Beam", "Psychic",
            "Foul Play", "Sludge Bomb", "Wild Charge", "Power Whip", "Grass Knot",
            "Sludge Wave", "Shadow Ball", "Moonblast", "Heavy Slam", "Fire Blast", "Earthquake",
            "Dynamic Punch", "Cross Chop", "Blast Burn", "Avalanche", "Stomp", "Thunderbolt",
            "Hyper Fang", "Flamethrower", "Heat Wave", "Iron Head", "Play Rough", "Last Resort",
            "Rock Slide", "Dragon Claw", "Leaf Blade", "Drill Run", "Dazzling Gleam", "Outrage",
            "X-Scissor", "Power Gem", "Submission", "Ice Beam", "Flame Burst", "Dark Pulse",
            "Cross Poison", "Rest", "Ice Punch", "Body Slam", "Aqua Tail", "Seed Bomb", "Drill Peck",
            "Brine", "Discharge", "Signal Beam", "Thunder Punch", "Magnet Bomb", "Fire Punch",
            "Dragon Pulse", "Brick Break", "Bone Club", "Bug Buzz", "Gyro Ball", "Psyshock", "Mud Bomb",
            "Sludge", "Rock Blast", "Bubble Beam", "Shadow Punch", "Night Shade", "Mirror Coat", "Energy Ball",
            "Draining Kiss", "Aerial Ace", "Bulldoze", "Psystrike", "Night Slash", "Aurora Beam", "Flame Wheel",
            "Air Cutter", "Water Pulse", "Rock Tomb", "Psybeam", "Crunch", "Ominous Wind", "Scald", "Horn Attack",
            "Swift", "Dig", "Low Sweep", "Heart Stamp", "Wrap", "Poison Fang", "Sand Tomb", "Ancient Power",
            "Silver Wind", "Vice Grip", "Flame Charge", "Icy Wind", "Disarming Voice", "Psycho Boost", "Aqua Jet",
            "Shadow Sneak", "Twister", "Struggle", "Giga Drain", "Mega Drain", "Parabolic Charge", "Steel Wing",
            "Iron Tail", "Dragon Tail", "Waterfall", "Smack Down", "Rock Throw", "Counter", "Razor Leaf", "Shadow Claw",
            "Fire Spin", "Poison Jab", "Confusion", "Fire Fang", "Scratch", "Dragon Breath", "Bite", "Vine Whip", "Pound",
            "Air Slash", "Rock Smash", "Metal Claw", "Acid", "Frost Breath", "Feint Attack", "Zen Headbutt", "Snarl",
            "Extrasensory", "Mud-Slap", "Wing Attack", "Water Gun", "Tackle", "Sucker Punch", "Struggle Bug", "Quick Attack",
            "Peck", "Low Kick", "Lick", "Karate Chop", "Ice Shard", "Hidden Power", "Ember", "Cut", "Bullet Punch",
            "Bug Bite", "Bubble", "Infestation", "Volt Switch", "Spark", "Thunder Shock", "Psycho Cut", "Poison Sting",
            "Mud Shot", "Hex", "Fury Cutter", "Charge Beam", "Bullet Seed", "Astonish", "Take Down", "Powder Snow",
            "Present", "Yawn", "Transform", "Splash", "Ice Fang", "Thunder Fang"};
}
