/*
 * Poison cures offered in the settings, each carrying the item id that setup items are compared
 * with.
 */
package gg.normetro.pvm;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum Cure
{
    ANTIPOISON(2446),
    SUPERANTIPOISON(2448),
    ANTIDOTE_PLUS_PLUS(5952);

    private final int itemId;
}
