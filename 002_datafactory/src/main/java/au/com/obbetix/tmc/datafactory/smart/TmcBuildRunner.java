/*
 * Builds smartstore documents for a list of configuration names. runBuild starts one process
 * monitor for the smartstore repository, then for each name picks the matching builder from the
 * Configs constants, runs it through the inherited build method under its own source monitor, and
 * gathers each builder's destination URL. A failing or unknown name marks only its own source
 * monitor crashed, and the loop moves on. After the loop, the collected URLs are either handed off
 * for optimisation or the process monitor is completed. main drives one run from the command line
 * and then finishes the senders.
 */
package au.com.obbetix.tmc.datafactory.smart;

import au.com.obbetix.datafactory.common.LogUtils;
import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.TimeUtils;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.dataimport.OptimizationCompleteListener;
import au.com.obbetix.datafactory.monitor.ProcessMonitor;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.datafactory.smart.BuildRunner;
import au.com.obbetix.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.dataimport.TmcDataExchanger;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.AUSSSSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.AccessoryCodeSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.AccessoryNotesSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.AusPriceSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.AusVinSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.CatalogListDmdSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.CatalogListSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.EurSSSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.EuroPriceSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.FeatureDetailsBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.FeatureDetailsBuilderDmd;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.FigDmdSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.FigSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.HardwarePartsSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.HinmeiSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.JSSSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.JouhouSJDmdSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.JouhouSJSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.LocalPartDescriptionSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.LocalSectionPartsSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.MarksSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.MexPriceSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.MexSSSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.ModelNumberConvertSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.PartLookupSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.SectionHierarchyAuxSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.SectionHierarchySmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.SectionPartsSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.TmcBuilderContext;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.USPriceSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.USSSSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.VersionPriceSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.VersionSummarySmartstoreBuilder;

import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Runs the smartstore build, picking a builder for each given configuration name.
 */
public class TmcBuildRunner extends BuildRunner {
    private static final Logger LOG = Logger.getLogger(TmcBuildRunner.class);
    /**
     * Separate processing logger that receives one summary line per configuration, written after
     * that configuration's source monitor completes.
     */
    private static final Logger processingLog = LogUtils.getLoggerProc();

    /**
     * Package-visible and true by default; it is handed to every builder's constructor and checked
     * by main before SenderFactory.finishAll is called.
     */
    boolean doSend = true;

    /**
     * Passes false as the wait flag to BuildRunner; main uses this constructor.
     */
    public TmcBuildRunner() {
        super(false);
    }

    /**
     * Lets the caller choose the wait flag handed to BuildRunner.
     */
    public TmcBuildRunner(boolean wait) {
        super(wait);
    }

    @Override
    public void runBuild(String[] configs, StatusMonitor statusMonitor, OptimizationCommand optimize, Mode mode) throws Exception {
        long start = System.currentTimeMillis();
        // One context, built around the caller's status monitor, is shared by every builder
        // created in this run.
        TmcBuilderContext context = new TmcBuilderContext(statusMonitor);
        // All configurations in this run report under this single smartstore process monitor.
        ProcessMonitor processMonitor = statusMonitor.startNewProcessMonitor(RepositoryType.SMARTSTORE);
        // Inherited step, run once before any builder is created.
        resolveDependenceStatus();

        // A set, so builders that report the same destination URL contribute it once; two builders
        // writing to one URL give a one-element set and a single optimisation target.
        HashSet<String> urls = new HashSet<String>();
        for (int i = 0; i < configs.length; i++) {
            // Per-configuration start time, used for the processing log line at the end of the
            // iteration.
            long startTime  =   System.currentTimeMillis();
            // Cancellation is checked only between configurations, so a builder already running
            // finishes first. On cancel the remaining names are skipped, but the
            // optimise-or-complete step after the loop still runs.
            if (processMonitor.isCanceled()) {
                processMonitor.cancel();
                break;
            }

            // Created before the try block so that even an unknown name has a monitor to mark
            // crashed and complete.
            SourceProcessMonitor sourceProcessMonitor = processMonitor.startNewSourceProcessMonitor(configs[i]);
            try {
                SmartstoreBuilder builder;
                // Exact, case-sensitive comparison against the Configs constants. The matched
                // constant, not the caller's string, is passed to the builder, and every builder
                // receives the same context and doSend flag.
                if(configs[i].equals(Configs.CATALOGUE_LIST_CONF)) {
                    builder = (new CatalogListSmartstoreBuilder(context, Configs.CATALOGUE_LIST_CONF,  doSend));
                } else if(configs[i].equals(Configs.CATALOGUE_LIST_DMD_CONF)) {
                    builder = (new CatalogListDmdSmartstoreBuilder(context, Configs.CATALOGUE_LIST_DMD_CONF,  doSend));
                }else if(configs[i].equals(Configs.SECTION_HIERARCHY_CONF)) {
                    builder = (new SectionHierarchySmartstoreBuilder(context, Configs.SECTION_HIERARCHY_CONF,  doSend));
                } else if (configs[i].equals(Configs.SECTION_HIERARCHY_AUX_CONF)) {
                    builder = (new SectionHierarchyAuxSmartstoreBuilder(context, Configs.SECTION_HIERARCHY_AUX_CONF, doSend));
                } else if (configs[i].equals(Configs.SECTION_PARTS_CONF)) {
                    builder = (new SectionPartsSmartstoreBuilder(context, Configs.SECTION_PARTS_CONF,  doSend));
                } else if (configs[i].equals(Configs.LOCAL_SECTION_PARTS_CONF)) {
                    builder = (new LocalSectionPartsSmartstoreBuilder(context, Configs.LOCAL_SECTION_PARTS_CONF,  doSend));
                } else if(configs[i].equals(Configs.LOCAL_PART_DESC_CONF)) {
                    builder = (new LocalPartDescriptionSmartstoreBuilder(context, Configs.LOCAL_PART_DESC_CONF,  doSend));
                } else if(configs[i].equals(Configs.FIG_CONF)) {
                    builder = (new FigSmartstoreBuilder(context, Configs.FIG_CONF, doSend));
                } else if(configs[i].equals(Configs.FIG_DMD_CONF)) {
                    builder = (new FigDmdSmartstoreBuilder(context, Configs.FIG_DMD_CONF, doSend));
                } else if (configs[i].equals(Configs.USA_SUPER_SESSION_CONF)) {
                    builder = (new USSSSmartstoreBuilder(context, Configs.USA_SUPER_SESSION_CONF, doSend));
                } else if (configs[i].equals(Configs.HARDWARE_PARTS_CONF)) {
                    builder = (new HardwarePartsSmartstoreBuilder(context, Configs.HARDWARE_PARTS_CONF, doSend));
                } else if(configs[i].equals(Configs.JAP_SUPER_SESSION_CONF)) {
                    builder = (new JSSSmartstoreBuilder(context, Configs.JAP_SUPER_SESSION_CONF, doSend));
                }else if(configs[i].equals(Configs.MARKS_CONF)) {
                    builder = (new MarksSmartstoreBuilder(context, Configs.MARKS_CONF, doSend));
                } else if(configs[i].equals(Configs.ACCODES_CONF)) {
                    builder = (new AccessoryCodeSmartstoreBuilder(context, Configs.ACCODES_CONF, doSend));
                }else if(configs[i].equals(Configs.JOUHOU_CONF)) {
                    builder = (new JouhouSJSmartstoreBuilder(context, Configs.JOUHOU_CONF, doSend));
                }else if(configs[i].equals(Configs.JOUHOU_DMD_CONF)) {
                    builder = (new JouhouSJDmdSmartstoreBuilder(context, Configs.JOUHOU_DMD_CONF, doSend));
                }else if (configs[i].equals(Configs.FEATURE_DETAILS)) {
                    builder = (new FeatureDetailsBuilder(context, Configs.FEATURE_DETAILS, doSend));
                } else if (configs[i].equals(Configs.FEATURE_DETAILS_DMD)) {
                    builder = (new FeatureDetailsBuilderDmd(context, Configs.FEATURE_DETAILS_DMD, doSend));
                } else if (configs[i].equals(Configs.US_PRICE)) {
                    builder = (new USPriceSmartstoreBuilder(context, Configs.US_PRICE, doSend));
                } else if (configs[i].equals(Configs.EUR_PRICE)) {
                    builder = (new EuroPriceSmartstoreBuilder(context, Configs.EUR_PRICE, doSend));
                } else if (configs[i].equals(Configs.AUS_PRICE)) {
                    builder = (new AusPriceSmartstoreBuilder(context, Configs.AUS_PRICE, doSend));
                } else if (configs[i].equals(Configs.AUS_SS)) {
                    builder = (new AUSSSSmartstoreBuilder(context, Configs.AUS_SS, doSend));
                } else if (configs[i].equals(Configs.EUR_SS)) {
                    builder = new EurSSSmartstoreBuilder(context, Configs.EUR_SS,  doSend);
                } else if(configs[i].equals(Configs.MODEL_NUMBER_CONVERT_CONF)) {
                    builder = (new ModelNumberConvertSmartstoreBuilder(context, Configs.MODEL_NUMBER_CONVERT_CONF, doSend));
                } else if (configs[i].equals(Configs.AUSVIN)){
                    builder = (new AusVinSmartstoreBuilder(context, Configs.AUSVIN, doSend));
                } else if (configs[i].equals(Configs.HINMEI)) {
                    builder = (new HinmeiSmartstoreBuilder(context, Configs.HINMEI, doSend));
                } else if (configs[i].equals(Configs.VERSIONSUMMARY)) {
                    builder = (new VersionSummarySmartstoreBuilder(context, Configs.VERSIONSUMMARY, doSend));
                } else if (configs[i].equals(Configs.PARTLOOKUP)) {
                    builder = (new PartLookupSmartstoreBuilder(context, Configs.PARTLOOKUP, doSend));
                } else if (configs[i].equals(Configs.MEXPRICE)) {
                    builder = (new MexPriceSmartstoreBuilder(context, Configs.MEXPRICE, doSend));
                } else if (configs[i].equals(Configs.MEXSS)) {
                    builder = (new MexSSSmartstoreBuilder(context, Configs.MEXSS, doSend));
                } else if (configs[i].equals(Configs.ACCNOTES)) {
                    builder = (new AccessoryNotesSmartstoreBuilder(context, Configs.ACCNOTES, doSend));
                } else if (configs[i].equals(Configs.VERSIONPRICE)) {
                    builder = (new VersionPriceSmartstoreBuilder(context, Configs.VERSIONPRICE, doSend));
                } else {
                    // Names with no branch end here. The exception is caught just below, so an
                    // unknown name crashes only its own entry and is logged twice: once here and
                    // once with the failure message.
                    String message = "Unknown Configuration name:" + configs[i];
                    LOG.error(message);
                    throw new Exception(message);
                }

                // Mode is set before build, which receives the source monitor for progress and
                // status.
                builder.setMode(mode);
                build(builder, sourceProcessMonitor);

                // Reached only when build returns normally, so failed configurations add no URL to
                // optimise.
                urls.add(builder.getDestinationUrl());
            } catch (Throwable e) {
                String message = "Failed to build smart documents for " + configs[i];
                LOG.error(message, e);
                sourceProcessMonitor.setStatus(Status.CRASHED);
                sourceProcessMonitor.setMessage(message);
            }
            // Completed for every configuration reached, successful or crashed, before its
            // elapsed-time line is logged.
            sourceProcessMonitor.complete();
            processingLog.info(LogUtils.prepreMessage(startTime , System.currentTimeMillis(), configs[i], sourceProcessMonitor));
        }

        // Only OPTIMIZE_AFTER_JOB_COMPLETED hands the collected URLs to SenderFactory.optimize. In
        // that case the process monitor is not completed here but passed to the listener along
        // with this runner. Any other command, including OPTIMIZE_SKIP, completes the monitor
        // directly.
        if (OptimizationCommand.OPTIMIZE_AFTER_JOB_COMPLETED.equals(optimize)) {
            OptimizationCompleteListener listener = new OptimizationCompleteListener(processMonitor, optimize, urls, this);
            SenderFactory.optimize(urls, listener);
        } else {
            processMonitor.complete();
        }

        // Elapsed time covers everything from context creation onward.
        long finish = System.currentTimeMillis();
        TimeUtils.printTime(start, finish, LOG);
    }

    public Region[] getRegions() {
        // A new four-element array is built on each call.
        return new Region[]{Region.USA, Region.EUR, Region.GEN, Region.JAP};
    }

    /**
     * Command-line run in full mode with optimisation skipped; arguments are used as configuration
     * names as given, without trimming.
     */
    public static void main(String[] args) throws Exception {
        Mode mode = Mode.FULL;
        OptimizationCommand optimizationCommand = OptimizationCommand.OPTIMIZE_SKIP;
        TmcBuildRunner buildRunner = new TmcBuildRunner();

        StatusMonitor statusMonitor = new StatusMonitor(new TmcDataExchanger());

        if (args != null && args.length > 0) {
            buildRunner.runBuild(args, statusMonitor, optimizationCommand, mode);
        } else {
            // With no arguments, only SECTION_HIERARCHY_AUX_CONF is built.
            String[] configs = new String[]{Configs.SECTION_HIERARCHY_AUX_CONF};
            buildRunner.runBuild(configs, statusMonitor, optimizationCommand, mode);
        }

        // doSend is never changed in main, so finishAll(false) runs after every run that returns;
        // if runBuild throws, this step is skipped.
        if (buildRunner.doSend) {
            SenderFactory.finishAll(false);
        }
    }

    /**
     * Delegates to the four-argument runBuild; the builder-factory list takes no part in the run.
     */
    public void runBuild(String[] configs, StatusMonitor manager, OptimizationCommand optimize, Mode mode, List<IBuildersFactory> repositoryToProcess) throws Exception {
        this.runBuild(configs, manager, optimize, mode);
    }

    public  void    runBuildDbProcess(String[] configs, StatusMonitor manager, OptimizationCommand optimize, Mode mode, List<IBuildersFactory>  repositoryToProcess) throws Exception{
        throw new RuntimeException("TmcBuildRunner.runBuildDbProcess not implemented.");
    }
}
