/*
 * Covers the INI-backed data classes: templates, device mixed-media settings, job list entries,
 * job message lines, unit conversion, the mark file and curve texts. Most checks are round trips,
 * where an object is saved into an INIFileAccessor and loaded into a fresh object, and the test
 * compares either the saved text or the fields.
 */
package cn.com.galvovex.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;

class TemplateAndJobDataTest {

    /**
     * Writes the template's sections into an empty accessor, then renders that accessor as text,
     * so two templates can be compared as strings.
     */
    private static String save(TemplateParam template) throws Exception {
        INIFileAccessor ini = new INIFileAccessor();
        TemplateParam.saveCurrentInstance(ini, template);
        StringWriter text = new StringWriter();
        ini.save(text);
        return text.toString();
    }

    @Test
    void aWholeTemplateSavesAndLoadsBackTheSame() throws Exception {
        TemplateParam template = new TemplateParam();
        template.setTemplateName("Proof");
        template.setSpotColorPolicy(2);
        template.getCalibrationParameter().setLinearizationName("dot_Linear_0");
        template.getCalibrationParameter().setPhotoIntent(3);
        template.getCalibrationParameter().setEnableInkAmount(true);
        template.getSpotColorParam().getSpotColorList().add("PANTONE 185 C");
        ((StandardColorValue) template.getStandardColorParam().get(2)).setAngle(45.0f);
        StandardMark mark = new StandardMark();
        mark.nMarkID = 3;
        mark.nMarkPos = 1;
        mark.fCutlineWidthInMM = 2.5f;
        template.getMarkParam().isEnableStandardMark = true;
        template.getMarkParam().getStandardMarkVector().add(mark);
        template.getMarkParam().getInfoMarkObject().setEnabled(true);
        template.getDeviceParam().setDuplexType(1);
        template.getDeviceParam().setDeviceColorMode(3);
        String text = save(template);
        assertEquals(3, template.getDeviceParam().getDeviceColorMode());
        // Saving writes DeviceColorMode=0 to the text, while the object keeps mode 3, as the line
        // above checks.
        assertTrue(text.contains("DeviceColorMode=0"));

        TemplateParam loaded = new TemplateParam();
        TemplateParam.loadSavedInstance(new INIFileAccessor(new StringReader(text)), loaded);
        // Saving the reloaded template must give the same text character for character, so every
        // field written is also read back.
        assertEquals(text, save(loaded));
        assertTrue(text.contains("LinearizationName=dot_Linear_0"));
        assertTrue(text.contains("Number0=PANTONE 185 C"));
        assertTrue(text.contains("CutlineWidth=2.5"));

        // Clearing the clone's mark and spot colour lists must leave the saved text of loaded
        // unchanged, so the clone must hold its own lists.
        TemplateParam clone = (TemplateParam) loaded.clone();
        clone.getMarkParam().getStandardMarkVector().clear();
        clone.getSpotColorParam().clear();
        assertEquals(text, save(loaded));
    }

    @Test
    void copyingATemplateSetsThePrecisionScreenOnTheCopy() {
        TemplateParam source = new TemplateParam();
        TemplateParam copy = new TemplateParam();
        source.setPrecisionScreen(false);
        copy.setPrecisionScreen(false);
        // copyTemplateParam is expected to turn precision screen on for the copy even when both
        // templates had it off, and to leave the source untouched.
        copy.copyTemplateParam(source);
        assertTrue(copy.isPrecisionScreen());
        assertEquals(false, source.isPrecisionScreen());
    }

    @Test
    void mixedMediaEntriesReadTheirTrayAndDuplexAsTheDialogWritesThem() {
        INIFileAccessor ini = new INIFileAccessor(new StringReader(
                "[MixedMedia]\nEnableMixedMedia=1\nEnableOtherPages=1\nOtherPagesSetting=1,2,0,3;4,5,0,2;\n"));
        DeviceParameter device = new DeviceParameter();
        device.loadSavedInstance(ini);
        assertEquals(3, device.getMixedMediaMaxInputTray());
        assertEquals(false, device.isMixedMediaNeedDuplex());

        device.loadSavedInstance(new INIFileAccessor(new StringReader(
                "[MixedMedia]\nEnableMixedMedia=1\nEnableOtherPages=1\nOtherPagesSetting=1,2,1,2;\n")));
        assertEquals(2, device.getMixedMediaMaxInputTray());
        assertEquals(true, device.isMixedMediaNeedDuplex());
        // Loading the first text again sets duplex back to false, so a load keeps no flag from an
        // earlier one.
        device.loadSavedInstance(ini);
        assertEquals(false, device.isMixedMediaNeedDuplex());
    }

    @Test
    void aJobListEntryLoadsIntoAJobAndSavesBack() {
        // Each job is a section such as Number0, and PageSize and Resolution are written as
        // width*height.
        INIFileAccessor ini = new INIFileAccessor(new StringReader("[Number0]\nName=a.ps\nQueue=1\nStatus=2\n"
                + "Units=0\nEnableRIPSetting=1\nID=1234\nPageSize=4960*7016\nResolution=600*600\nPageNumber=3\n"));
        BaseSimpleJob job = new BaseSimpleJob();
        job.loadSavedInstance(ini, "Number0");
        assertEquals("a.ps", job.getJobName());
        assertEquals(1234, job.getJobID());
        assertEquals(2, job.getJobStatus());
        assertEquals(3, job.getPageNumber());
        // 4960 / 600 * 25.4 = 209.973 and 7016 / 600 * 25.4 = 297.011, shown to three decimals
        // with " * " between them.
        assertEquals("209.973 * 297.011", job.getDisplayPageSize());

        INIFileAccessor saved = new INIFileAccessor();
        job.saveCurrentInstance(saved, "Number0");
        BaseSimpleJob reloaded = new BaseSimpleJob();
        reloaded.loadSavedInstance(saved, "Number0");
        // EnableRIPSetting=1 must survive a save and a reload into a new job.
        assertTrue(reloaded.isEnableRIPSetting());
    }

    @Test
    void aMessageLineSplitsIntoQueueIdAndText() {
        // The line splits on spaces into the queue, a second field, the ID and the rest.
        // 4294905879 exceeds the int range, so the ID is held as a long, and the text after the
        // third field is kept whole, spaces included.
        JobMessage message = new JobMessage("1 2 4294905879 Font Ryumin -> Gothic");
        assertEquals(1, message.getMsgQue());
        assertEquals(4294905879L, message.getMsgID());
        assertEquals("Font Ryumin -> Gothic", message.getMsg());
        // A null line gives an empty message rather than null.
        assertEquals("", new JobMessage(null).getMsg());
    }

    @Test
    void convertsBetweenMillimetresAndTheJobUnits() {
        // 25.4 mm is one inch or 72 points, and millimetres pass through unchanged; the deltas
        // allow for float rounding.
        assertEquals(1.0f, RipJobTag.convertFromMM(25.4f, BaseJobTag.Inch_Unit), 1e-5);
        assertEquals(72.0f, RipJobTag.convertFromMM(25.4f, BaseJobTag.Point_Unit), 1e-4);
        assertEquals(210.0f, RipJobTag.convertFromMM(210.0f, BaseJobTag.Mm_Unit));
        assertEquals(25.4f, RipJobTag.convert2MM(72.0f, BaseJobTag.Point_Unit), 1e-4);
        assertEquals(50.8f, RipJobTag.convert2MM(2.0f, BaseJobTag.Inch_Unit), 1e-4);
    }

    @Test
    void theShippedMarkFileHoldsTheFifteenMarksInOrder() {
        StandardMark[] marks = StandardMark.loadStandardMarkFile("Config/mark.ini");
        assertEquals(15, marks.length);
        for (int i = 0; i < marks.length; i++)
            assertEquals(i, marks[i].nMarkID);
        assertEquals(1, marks[2].nMarkPos);
    }

    @Test
    void aCurveTextParsesBack() {
        LinearizationParameter linear = new LinearizationParameter();
        linear.getCyanCtrlNodeValue()[34] = 99.273f;
        // The String constructor parses the text that toString gives, so 99.273 must come back
        // exactly and print the same.
        LinearizationParameter parsed = new LinearizationParameter(linear.toString());
        assertEquals(99.273f, parsed.getCyanCtrlNodeValue()[34]);
        assertEquals(linear.toString(), parsed.toString());

        // Only two cyan nodes are given; the test expects the remaining nodes to be filled, with
        // index 34 at 100.0, and toString to print the given nodes first.
        DotGainParameter dotGain = new DotGainParameter("[DotGain]\nCyan=0.0 10.5\n");
        assertEquals(10.5f, dotGain.getCyanCtrlNodeValue()[1]);
        assertEquals(100.0f, dotGain.getCyanCtrlNodeValue()[34]);
        assertTrue(dotGain.toString().startsWith("[DotGain]\nCyan=0.0 10.5 "));
    }
}
