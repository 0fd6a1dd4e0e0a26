/*
 * Relays each prompter action it receives to the diagram component held in mComponent, passing the
 * prompter id and any other arguments through unchanged. The target can be swapped through
 * setComponent. Callers get the component's result back only from setValueForOption.
 */
package com.evtatec.atk.diagram.widget;

import com.evtatec.atk.core.ContentFieldType;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.diagram.DiagramComponent;
import com.evtatec.atk.text.CandidateInfo;
import com.evtatec.atk.ui.IPrompterActionListener;
import com.evtatec.atk.ui.OptionValues;

import java.util.HashMap;

/**
 * Class used as a listener callback for a Diagram Component
 * 
 */
public class DiagramComponentListener implements IPrompterActionListener
{
    private static final String TAG = "DComponentListener";
    private static final boolean DBG = false;

    /**
     * Target of every callback below. None of them checks it for null, so it must be set, by the
     * constructor or setComponent, before the first callback arrives.
     */
    protected DiagramComponent mComponent;

    /**
     * Default constructor
     * 
     * @param component
     *            The Diagram Component using this listener
     */
    public DiagramComponentListener(DiagramComponent component)
    {
        mComponent = component;
    }

    /**
     * Retargets the listener. Callbacks made after this go to the new component, so one listener
     * can be reused when the component it serves is replaced.
     */
    public void setComponent(DiagramComponent component)
    {
        mComponent = component;
    }

    @Override
    public void typesetText(String prompterId)
    {
        mComponent.typesetText(prompterId);

    }

    @Override
    public void typesetShape(String prompterId, Selection outputCorresp)
    {
        mComponent.typesetShape(prompterId, outputCorresp);

    }

    @Override
    public void typesetActiveArea(String prompterId)
    {
        mComponent.typesetActiveArea(prompterId);

    }

    @Override
    public HashMap<String, String> copy(String idPrompter)
    {
        mComponent.copy(idPrompter);

        return null;
    }

    @Override
    public OptionValues getOptionValue(String subtrace, int optionId)
    {
        mComponent.getOptionValue(subtrace, optionId);
        return null;
    }

    @Override
    public boolean setValueForOption(String subtrace, String value, int optionId)
    {
        // The component's boolean result is passed straight back to the caller that invoked the
        // prompter action.
        return mComponent.setValueForOption(subtrace, value, optionId);

    }

    @Override
    public void deleteBox(String prompterId)
    {
        mComponent.deleteBox(prompterId);

    }

    @Override
    public void changeTextCandidate(String prompterId, CandidateInfo candidate, int languageId)
    {
        mComponent.changeTextCandidate(prompterId, candidate, languageId);

    }

    @Override
    public void changeShapeCandidate(String prompterId, Selection outputCorresp, int languageId)
    {
        mComponent.changeShapeCandidate(prompterId, outputCorresp, languageId);
    }

    @Override
    public void changeStyle(String prompterId, int styleOptions)
    {
        mComponent.changeStyle(prompterId, styleOptions);
    }

    @Override
    public void changeAnalyzerType(final String prompterId, final Selection outputCorresp, final ContentFieldType type)
    {
        // The analyzer change is handed over as given, with the prompter id, output correspondence
        // selection and content field type in the same order.
        mComponent.changeAnalyzerType(prompterId, outputCorresp, type);

    }
}
