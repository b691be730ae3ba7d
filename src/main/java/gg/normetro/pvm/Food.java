/*
 * Foods offered in the settings, each carrying the item id that is withdrawn.
 */
package gg.normetro.pvm;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum Food
{
    SHARK(385),
    MANTA_RAY(391),
    KARAMBWAN(3144);

    private final int foodId;
}
