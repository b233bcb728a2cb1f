/*
 * Stand-in for the Synthetica look and feel, which no package registry serves. It holds only what
 * SynthRangeSliderUI calls, built on javax.swing.plaf.synth.
 */
package de.javasoft.plaf.synthetica;

import javax.swing.JComponent;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;

public class SyntheticaLookAndFeel {
    /**
     * A context for the component and region, with the style that the installed Synth look and
     * feel gives them.
     */
    public static SynthContext createContext(JComponent c, Region region, int state) {
        return new SynthContext(c, region, SynthLookAndFeel.getStyle(c, region), state);
    }
}
