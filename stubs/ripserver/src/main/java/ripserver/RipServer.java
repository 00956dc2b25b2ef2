/*
 * Stand-in for the print RIP server that the client reaches over HTTP. The real server takes jobs,
 * rasterises them and drives printers; it can't be had here and is not rebuilt. This one answers every
 * request that the client makes from state kept in memory, seeded from a data folder (accounts, the
 * system templates, the device, paper-profile and finisher description, curves, PPD texts). Jobs move
 * through its queues as job lists are asked for; it RIPs nothing and drives no printer.
 *
 * Usage: RipServer <port> [<data folder>]
 */
package ripserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;

public class RipServer {

    static final long SUCCESS = 4294967294L;
    static final long UNKNOWN_REQUEST = 4294967295L;
    static final long FAILED = 4294967293L;
    static final long LOGIN_OK = 0xFFFF0001L;
    static final long LOGIN_BAD_USER = 0xFFFF0002L;
    static final long LOGIN_BAD_PASSWORD = 0xFFFF0003L;
    static final long JOB_NOT_EXIST = 0xFFFF0131L;
    static final long JOB_PRINTING = 0xFFFF0133L;
    static final long TOO_MANY_JOBS = 0xFFFF013BL;
    static final long INPUT_NAME_EXISTS = 0xFFFF0101L;
    static final long INPUT_FOLDER_EXISTS = 0xFFFF0102L;
    static final long INPUT_MODIFY_FAILED = 0xFFFF010EL;
    static final long TPL_ADD_FAILED = 0xFFFF0181L;
    static final long TPL_DELETE_FAILED = 0xFFFF0182L;
    static final long TPL_MODIFY_FAILED = 0xFFFF0183L;
    static final long TPL_IN_USE = 0xFFFF0185L;

    static final int RIP_QUEUE = 0;
    static final int PRINT_QUEUE = 1;
    static final int PRINTED_QUEUE = 2;

    /** One job in a queue. */
    static class Job {
        long id;
        String name;
        int status;
        int hold;
        int directMode;
        String template;
        Path file;
        int pages = 1;
        String time = now();
        String ripStart = "";
        String ripEnd = "";
        String printStart = "";
        String printEnd = "";
    }

    private final Path data;
    private final Ini serverInfo;
    private final Ini accounts;
    private final Map<String, String> templates = new LinkedHashMap<>();
    private final Map<String, Ini> inputs = new LinkedHashMap<>();
    /** The RIP, print and printed queues, each in its order. */
    private final List<List<Job>> queues = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    /** Whether the RIP device (0) and the print device (1) run. */
    private final boolean[] deviceOn = { true, true };
    private final List<String> log = new ArrayList<>();
    private final Path jobFolders;
    private final HttpServer http;
    private final Discovery discovery;
    private long nextJobId = 1;

    public RipServer(int port, Path data) throws IOException {
        this.data = data;
        serverInfo = Ini.read(data.resolve("server.ini"));
        accounts = Ini.read(data.resolve("accounts.ini"));
        try (DirectoryStream<Path> files = Files.newDirectoryStream(data.resolve("templates"), "*.ini")) {
            for (Path file : files)
                templates.put(file.getFileName().toString().replace(".ini", ""), read(file));
        }
        jobFolders = Files.createTempDirectory("ripserver-jobs");
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.start();
        discovery = new Discovery(serverInfo.get("Server", "Name", "RIPServer"));
        discovery.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        discovery.close();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("Usage: RipServer <port> [<data folder>]");
            System.exit(2);
        }
        RipServer server = new RipServer(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "data"));
        System.out.println("RIP server stand-in on port " + server.getPort() + ", discovery on UDP " + Discovery.PORT);
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    static String now() {
        return new SimpleDateFormat("yy/MM/dd HH:mm:ss").format(new Date());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            String page = exchange.getRequestURI().getPath();
            page = page.substring(page.lastIndexOf('/') + 1);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            synchronized (this) {
                log.add(now() + " " + page + (query.containsKey("action") ? " " + query.get("action") : ""));
                reply = answer(page, query, exchange.getRequestBody());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = status(FAILED);
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static String status(long status) {
        return "status=" + status;
    }

    static String value(Object value) {
        return "status=" + SUCCESS + "&value=" + value;
    }

    private String answer(String page, Map<String, String> q, InputStream body) throws IOException {
        String action = q.getOrDefault("action", "");
        switch (page) {
        case "login.aspx":
            return login(q.get("username"), q.get("password"));
        case "logout.aspx":
            return status(SUCCESS);
        case "getServerInfo.aspx":
            return value(new Ini().put("ServerInfo", "BuildNumber", serverInfo.get("ServerInfo", "BuildNumber", ""))
                    .put("ServerInfo", "Version", serverInfo.get("ServerInfo", "Version", ""))
                    .put("ServerInfo", "PatchBuildVersion", serverInfo.get("ServerInfo", "PatchBuildVersion", ""))
                    .put("ServerInfo", "RIPBuildNumber", serverInfo.get("ServerInfo", "RIPBuildNumber", ""))
                    .put("ServerInfo", "RIPVersion", serverInfo.get("ServerInfo", "RIPVersion", "")));
        case "templateManager.aspx":
            return templateManager(action, q.get("tplname"), q.get("value"));
        case "getTemplatePara.aspx":
            if (action.equals("getcurvenamelist"))
                return value(read(data.resolve("curves.ini")));
            if (action.equals("getcurvedata")) {
                Path curve = data.resolve("curves").resolve(q.get("name") + ".txt");
                return Files.isRegularFile(curve) ? value(read(curve)) : status(FAILED);
            }
            return status(UNKNOWN_REQUEST);
        case "printerManager.aspx":
            if (action.equals("paperprofile"))
                return value(read(data.resolve("paperprofile.ini")));
            if (action.equals("deviceinfo"))
                return value(read(data.resolve("deviceinfo.ini")));
            if (action.equals("devicestatus"))
                return value(deviceStatus());
            return status(UNKNOWN_REQUEST);
        case "inputManager.aspx":
            return inputManager(action, q.get("inputname"), q.get("value"));
        case "getJobList.aspx":
            return action.equals("getjoblist") ? jobList(Integer.parseInt(q.get("queueid"))) : status(UNKNOWN_REQUEST);
        case "jobManager.aspx":
            return jobManager(action, q);
        case "jobDeviceManager.aspx":
            return jobDeviceManager(action, q);
        case "submitJob.aspx":
            return submitJob(action, q, body);
        case "PPDManager.aspx":
            return ppd(q.get("ppdtype"));
        default:
            return status(UNKNOWN_REQUEST);
        }
    }

    private String login(String user, String password) {
        Map<String, String> account = accounts.sections.get(user);
        if (account == null)
            return status(LOGIN_BAD_USER);
        if (!account.getOrDefault("Password", "").equals(password))
            return status(LOGIN_BAD_PASSWORD);
        long role = Long.parseLong(account.get("Role"));
        return status(LOGIN_OK) + "&id=" + (role << 16 | Long.parseLong(account.get("ID")));
    }

    // ---- templates

    private String templateManager(String action, String name, String ini) {
        switch (action) {
        case "gettpllist":
            Ini list = new Ini().put("TemplateList", "Number", templates.size());
            int i = 0;
            for (Map.Entry<String, String> entry : templates.entrySet()) {
                Ini template = new Ini(entry.getValue());
                String section = "Number" + i++;
                list.put(section, "Name", entry.getKey())
                        .put(section, "DeviceName", template.get("Device", "Name", ""))
                        .put(section, "Resolution", template.get("Device", "ResolutionName", "600*600"))
                        .put(section, "PaperNameID", template.get("Paper", "MediaNameID", "2"))
                        .put(section, "Owner", template.get("Normal", "Owner", "1"))
                        .put(section, "Password", template.get("Normal", "PassWord", ""));
            }
            return value(list);
        case "gettpl":
            return templates.containsKey(name) ? value(templates.get(name)) : status(FAILED);
        case "addtpl":
            for (String existing : templates.keySet())
                if (existing.equalsIgnoreCase(name))
                    return status(TPL_ADD_FAILED);
            templates.put(name, ini);
            return status(SUCCESS);
        case "edittpl":
            if (!templates.containsKey(name))
                return status(TPL_MODIFY_FAILED);
            templates.put(name, ini);
            return status(SUCCESS);
        case "deletetpl":
            if (!templates.containsKey(name))
                return status(TPL_DELETE_FAILED);
            for (Ini input : inputs.values())
                if (name.equals(input.get("Input", "Template", "")))
                    return status(TPL_IN_USE);
            for (List<Job> queue : queues)
                for (Job job : queue)
                    if (name.equals(templateName(job)))
                        return status(TPL_IN_USE);
            templates.remove(name);
            return status(SUCCESS);
        default:
            return status(UNKNOWN_REQUEST);
        }
    }

    private static String templateName(Job job) {
        return new Ini(job.template).get("Normal", "Name", "");
    }

    // ---- inputs

    private String inputManager(String action, String name, String ini) {
        switch (action) {
        case "getinputlist":
            Ini list = new Ini().put("TemplateList", "Number", templates.size());
            int t = 0;
            for (String template : templates.keySet())
                list.put("TemplateList", "Template" + t++, template);
            list.put("InputList", "Number", inputs.size());
            int i = 0;
            for (Ini input : inputs.values())
                list.section("Number" + i++).putAll(input.section("Input"));
            return value(list);
        case "addinput":
        case "editinput":
            Ini input = new Ini(ini);
            if (action.equals("addinput") && inputs.containsKey(name))
                return status(INPUT_NAME_EXISTS);
            if (action.equals("editinput") && !inputs.containsKey(name))
                return status(INPUT_MODIFY_FAILED);
            String folder = input.get("Input", "AliasFolder", "");
            for (Map.Entry<String, Ini> other : inputs.entrySet())
                if (!other.getKey().equals(name) && folder.equalsIgnoreCase(other.getValue().get("Input", "AliasFolder", "")))
                    return status(INPUT_FOLDER_EXISTS);
            input.put("Input", "Enable", "true".equals(input.get("Input", "Enable", "false")) ? 1 : 0);
            inputs.put(name, input);
            return status(SUCCESS);
        case "deleteinput":
            return status(inputs.remove(name) != null ? SUCCESS : FAILED);
        case "startinput":
            if (!inputs.containsKey(name))
                return status(INPUT_MODIFY_FAILED);
            inputs.get(name).put("Input", "Enable", ini);
            return status(SUCCESS);
        default:
            return status(UNKNOWN_REQUEST);
        }
    }

    // ---- device

    /**
     * The job with status 0 in a queue. A device holds the job it works on one queue further down,
     * where the client looks for it: the RIP's in the print queue, the printer's in the printed queue.
     */
    private Job processing(int queue) {
        for (Job job : queues.get(queue))
            if (job.status == 0)
                return job;
        return null;
    }

    /** The jobs not printed yet: those of the RIP and print queues, and the one the printer is on. */
    private int jobsInQueue() {
        return queues.get(RIP_QUEUE).size() + queues.get(PRINT_QUEUE).size() + (processing(PRINTED_QUEUE) != null ? 1 : 0);
    }

    private String deviceStatus() {
        int printing = processing(PRINTED_QUEUE) != null ? 37 : 36;
        return new Ini().put("DeviceStatus", "DeviceName", serverInfo.get("Server", "DeviceName", ""))
                .put("DeviceStatus", "Online", deviceOn[1] ? 1 : 0)
                .put("DeviceStatus", "JobInQue", jobsInQueue())
                .put("DeviceStatus", "GroupID", deviceOn[1] ? printing : 32)
                .put("DeviceStatus", "ItemID", 0)
                .put("DeviceStatus", "ItemDetail", 0)
                .put("DeviceStatus", "ExtraMsg", "").toString();
    }

    private String jobDeviceManager(String action, Map<String, String> q) {
        int device = Integer.parseInt(q.get("queueid"));
        switch (action) {
        case "open":
        case "close":
            deviceOn[device] = action.equals("open");
            return status(SUCCESS);
        case "abort":
            Job job = find(device + 1, Long.parseLong(q.get("jobid")));
            if (job == null)
                return status(JOB_NOT_EXIST);
            job.status = 6;
            return status(SUCCESS);
        default:
            return status(UNKNOWN_REQUEST);
        }
    }

    // ---- job queues

    /**
     * One step of each running device: the job it processed is done, and the next waiting job of its
     * queue starts, moving on to the next queue.
     */
    private void advance() {
        if (deviceOn[1])
            advance(PRINT_QUEUE, PRINTED_QUEUE, 3);
        if (deviceOn[0])
            advance(RIP_QUEUE, PRINT_QUEUE, 1);
    }

    private void advance(int from, int to, int doneStatus) {
        Job done = processing(to);
        if (done != null) {
            done.status = doneStatus;
            if (from == RIP_QUEUE)
                done.ripEnd = now();
            else
                done.printEnd = now();
        }
        for (Job job : queues.get(from)) {
            if (job.status == 1) {
                queues.get(from).remove(job);
                job.status = 0;
                if (from == RIP_QUEUE)
                    job.ripStart = now();
                else
                    job.printStart = now();
                queues.get(to).add(job);
                break;
            }
        }
    }

    private String jobList(int queue) {
        if (queue == RIP_QUEUE)
            advance();
        List<Job> jobs = queue <= PRINTED_QUEUE ? queues.get(queue) : List.of();
        Ini list = new Ini().put("JobList", "IsUpdate", 1).put("JobList", "Number", jobs.size());
        if (queue == PRINT_QUEUE) {
            Job ripping = processing(PRINT_QUEUE);
            list.put("Device", "ProcessStatus", ripping != null ? 1 : 0)
                    .put("Device", "IsSwitchOn", deviceOn[0] ? 1 : 0)
                    .put("Device", "ProcessMsg", ripping != null ? ripping.name : "")
                    .put("Device", "PageNumber", ripping != null ? "1/" + ripping.pages : "")
                    .put("Device", "ExtraMsg", "")
                    .put("Device", "ProgressMsg", ripping != null ? "Ripping" : "")
                    .put("Device", "Progress", ripping != null ? 50 : -1);
        } else if (queue == PRINTED_QUEUE) {
            Job printing = processing(PRINTED_QUEUE);
            list.put("Device", "ProcessStatus", printing != null ? 1 : 0)
                    .put("Device", "IsSwitchOn", deviceOn[1] ? 1 : 0)
                    .put("Device", "ProcessMsg", printing != null ? printing.name : "")
                    .put("Device", "PageNumber", printing != null ? "1/" + printing.pages : "")
                    .put("Device", "ExtraMsg", "")
                    .put("Device", "StatusID", !deviceOn[1] ? 32 : printing != null ? 37 : 36)
                    .put("Device", "SubStatusID", -1)
                    .put("Device", "ItemDetail", -1);
        }
        for (int i = 0; i < jobs.size(); i++) {
            Job job = jobs.get(i);
            Ini template = new Ini(job.template);
            String section = "Number" + i;
            list.put(section, "Name", job.name).put(section, "Source", 0).put(section, "Queue", queue)
                    .put(section, "Status", job.status).put(section, "Units", template.get("Others", "Units", "0"))
                    .put(section, "EnableDirectMode", job.directMode).put(section, "EnableReRip", queue == RIP_QUEUE ? 0 : 1)
                    .put(section, "EnableRIPSetting", 1).put(section, "EnableProcess", 1)
                    .put(section, "FixedPageSize", template.get("Device", "FixedPageSize", "1"))
                    .put(section, "ID", job.id).put(section, "FrameBmp", 0)
                    .put(section, "PageSize", pixels(template, "MediaX", 210) + "*" + pixels(template, "MediaY", 297))
                    .put(section, "Resolution", template.get("Device", "ResolutionName", "600*600"))
                    .put(section, "PageNumber", job.pages).put(section, "PageSeparation", 15)
                    .put(section, "IsPreSeparate", 0).put(section, "RushJob", template.get("Normal", "RushPrint", "0"))
                    .put(section, "PausedJob", 0).put(section, "Time", job.time)
                    .put(section, "JobSize", job.file != null && Files.isRegularFile(job.file) ? job.file.toFile().length() : 0);
        }
        return value(list);
    }

    private static int pixels(Ini template, String key, float defaultMM) {
        float mm = Float.parseFloat(template.get("Paper", key, String.valueOf(defaultMM)));
        return Math.round(mm / 25.4f * Float.parseFloat(template.get("Device", "ResolutionX", "600.0")));
    }

    private Job find(int queue, long id) {
        if (queue > PRINTED_QUEUE)
            return null;
        for (Job job : queues.get(queue))
            if (job.id == id)
                return job;
        return null;
    }

    /** The jobs of a "<count> <id1> <id2> ..." list, or null when one isn't in the queue. */
    private List<Job> findAll(int queue, String idList) {
        StringTokenizer tokens = new StringTokenizer(idList, " ");
        int count = Integer.parseInt(tokens.nextToken());
        List<Job> found = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Job job = find(queue, Long.parseLong(tokens.nextToken()));
            if (job == null)
                return null;
            found.add(job);
        }
        return found;
    }

    private String jobManager(String action, Map<String, String> q) throws IOException {
        if (action.equals("getserverlog"))
            return value(String.join("\n", log));
        int queue = Integer.parseInt(q.getOrDefault("queueid", "1"));
        List<Job> jobs;
        Job job;
        switch (action) {
        case "getripparam":
        case "getprintparam":
            job = find(queue, Long.parseLong(q.get("jobid")));
            return job == null ? status(JOB_NOT_EXIST) : value(job.template);
        case "setripparam":
        case "setprintparam":
            job = find(queue, Long.parseLong(q.get("jobid")));
            if (job == null)
                return status(JOB_NOT_EXIST);
            job.template = q.get("value");
            return status(SUCCESS);
        case "about":
            job = find(queue, Long.parseLong(q.get("jobid")));
            return job == null ? status(JOB_NOT_EXIST) : value(about(job, queue));
        case "movefirst":
        case "movelast":
            jobs = findAll(queue, q.get("value"));
            if (jobs == null)
                return status(JOB_NOT_EXIST);
            queues.get(queue).removeAll(jobs);
            // The print queue takes the two the other way round, as the client sends them there.
            boolean isFirst = action.equals(queue == PRINT_QUEUE ? "movelast" : "movefirst");
            queues.get(queue).addAll(isFirst ? 0 : queues.get(queue).size(), jobs);
            return status(SUCCESS);
        case "hold":
            jobs = findAll(queue, q.get("value"));
            if (jobs == null)
                return status(JOB_NOT_EXIST);
            for (Job held : jobs)
                held.status = 2;
            return status(SUCCESS);
        case "redo":
        case "rerip":
            jobs = findAll(queue, q.get("value"));
            if (jobs == null)
                return status(JOB_NOT_EXIST);
            if (action.equals("rerip") && jobs.contains(processing(PRINTED_QUEUE)))
                return status(JOB_PRINTING);
            if (jobs.size() + jobsInQueue() > maxJobs())
                return status(TOO_MANY_JOBS);
            StringBuilder ids = new StringBuilder().append(jobs.size());
            for (Job old : jobs) {
                Job renewed = old;
                if (action.equals("rerip")) {
                    renewed = copy(old);
                    renewed.status = 2;
                    queues.get(RIP_QUEUE).add(renewed);
                } else {
                    queues.get(queue).remove(old);
                    renewed.status = queue == PRINTED_QUEUE ? 2 : 1;
                    queues.get(queue == RIP_QUEUE ? RIP_QUEUE : PRINT_QUEUE).add(renewed);
                }
                renewed.id = nextJobId++;
                ids.append(' ').append(renewed.id);
            }
            return value(ids);
        case "delete":
            jobs = findAll(queue, q.get("value"));
            if (jobs == null)
                return status(JOB_NOT_EXIST);
            queues.get(queue).removeAll(jobs);
            return status(SUCCESS);
        case "deleteall":
            queues.get(queue).removeIf(deleted -> deleted.status != 0);
            return status(SUCCESS);
        case "preview":
            job = find(queue, Long.parseLong(q.get("jobid")));
            return job == null ? status(JOB_NOT_EXIST) : value(preview(job));
        case "merge":
            jobs = findAll(PRINT_QUEUE, q.get("value"));
            if (jobs == null)
                return status(JOB_NOT_EXIST);
            if (jobs.size() < 2)
                return status(FAILED);
            for (Job merged : jobs.subList(1, jobs.size())) {
                jobs.get(0).pages += merged.pages;
                queues.get(PRINT_QUEUE).remove(merged);
            }
            return status(SUCCESS);
        case "pagereplace":
            Job source = find(PRINT_QUEUE, Long.parseLong(q.get("jobid")));
            Job dest = find(PRINT_QUEUE, Long.parseLong(q.get("destjobid")));
            if (source == null || dest == null)
                return status(JOB_NOT_EXIST);
            int page = Integer.parseInt(q.get("page"));
            int destPage = Integer.parseInt(q.get("destpage"));
            return status(page >= 1 && page <= source.pages && destPage >= 1 && destPage <= dest.pages ? SUCCESS : FAILED);
        default:
            return status(UNKNOWN_REQUEST);
        }
    }

    private static Job copy(Job old) {
        Job job = new Job();
        job.name = old.name;
        job.template = old.template;
        job.file = old.file;
        job.pages = old.pages;
        job.directMode = old.directMode;
        return job;
    }

    private static String about(Job job, int queue) {
        Ini template = new Ini(job.template);
        Ini about = new Ini().put("About", "JobID", job.id).put("About", "QueID", queue)
                .put("About", "JobName", job.name).put("About", "TplName", template.get("Normal", "Name", ""))
                .put("About", "DirectMode", job.directMode).put("About", "JobSourceType", 0)
                .put("About", "JobUnit", template.get("Others", "Units", "0"))
                .put("About", "MediaSizeNameID", template.get("Paper", "MediaNameID", "2"))
                .put("About", "JobSize", job.file != null ? job.file.toFile().length() : 0)
                .put("About", "ResName", template.get("Device", "ResolutionName", "600*600"))
                .put("About", "PrintRangeType", template.get("Normal", "PrintRangeType", "0"))
                .put("About", "FromNumber", template.get("Normal", "FromNumber", "1"))
                .put("About", "ToNumber", template.get("Normal", "ToNumber", "1"))
                .put("About", "PrintCustomString", template.get("Normal", "PrintCustomString", ""))
                .put("About", "JobStatus", job.status).put("About", "JobQueTime", job.time)
                .put("About", "RotateType", template.get("Rip", "RotateType", "4"));
        if (queue == RIP_QUEUE) {
            about.put("About", "ScreenShape", template.get("Screen", "DotType", "1"))
                    .put("About", "ScreenAngle", template.get("StandardColor", "Angle0", "120.0") + " "
                            + template.get("StandardColor", "Angle1", "60.0") + " "
                            + template.get("StandardColor", "Angle2", "30.0") + " "
                            + template.get("StandardColor", "Angle3", "150.0"))
                    .put("About", "SpotColorEnable", "0".equals(template.get("SpotColor", "SpotColorSetting", "0")) ? 0 : 1);
        } else {
            about.put("About", "PageSizeX", template.get("Paper", "MediaX", "210.0"))
                    .put("About", "PageSizeY", template.get("Paper", "MediaY", "297.0"))
                    .put("About", "FixedPageSize", template.get("Device", "FixedPageSize", "1"))
                    .put("About", "Duplex", template.get("Device", "Duplex", "0"))
                    .put("About", "OutputTrayIndex", template.get("Device", "OutputTray", "0"))
                    .put("About", "InputslotIndex", template.get("Device", "MediaInputSlot", "0"))
                    .put("About", "Copies", template.get("Device", "Copies", "1"))
                    .put("About", "Mirror", template.get("Device", "Mirror", "0"))
                    .put("About", "RipStartTime", job.ripStart).put("About", "RipEndTime", job.ripEnd)
                    .put("About", "PrintStartTime", job.printStart).put("About", "PrintEndTime", job.printEnd);
        }
        about.put("WarnMsg", "Number", 0).put("ErrorMsg", "Number", 0);
        return about.toString();
    }

    /** The job's folder, holding a blank page image of the job's page size at 72 dpi. */
    private String preview(Job job) throws IOException {
        Path folder = jobFolders.resolve(String.valueOf(job.id));
        Files.createDirectories(folder);
        Ini template = new Ini(job.template);
        int width = Math.round(Float.parseFloat(template.get("Paper", "MediaX", "210.0")) / 25.4f * 72);
        int height = Math.round(Float.parseFloat(template.get("Paper", "MediaY", "297.0")) / 25.4f * 72);
        BufferedImage page = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        page.getGraphics().fillRect(0, 0, width, height);
        ImageIO.write(page, "jpg", folder.resolve("full.jpg").toFile());
        return folder.toString();
    }

    // ---- submission

    private int maxJobs() {
        return Integer.parseInt(serverInfo.get("Server", "MaxJobs", "16"));
    }

    private String submitJob(String action, Map<String, String> q, InputStream body) throws IOException {
        List<Path> files = new ArrayList<>();
        if (action.equals("savelocal")) {
            Ini list = new Ini(q.get("filenamelist"));
            int count = Integer.parseInt(list.get("FileList", "Number", "0"));
            for (int i = 0; i < count; i++)
                files.add(Paths.get(list.get("FileList", "Number" + i, "")));
        } else if (!action.equals("upload")) {
            return status(UNKNOWN_REQUEST);
        }
        int count = action.equals("upload") ? 1 : files.size();
        if (jobsInQueue() + count > maxJobs())
            return status(TOO_MANY_JOBS);
        if (action.equals("upload")) {
            Path folder = jobFolders.resolve("upload" + nextJobId);
            Files.createDirectories(folder);
            Path file = folder.resolve(new File(q.get("filename")).getName());
            Files.copy(body, file);
            files.add(file);
        }
        for (Path file : files) {
            Job job = new Job();
            job.id = nextJobId++;
            job.name = file.getFileName().toString();
            job.file = file;
            job.template = q.getOrDefault("value", "");
            job.directMode = Integer.parseInt(q.getOrDefault("directmode", "0"));
            job.status = "1".equals(q.get("holdmode")) ? 2 : 1;
            queues.get(RIP_QUEUE).add(job);
        }
        return status(SUCCESS);
    }

    private String ppd(String type) throws IOException {
        Path folder = data.resolve("ppd").resolve(String.valueOf(type));
        if (Files.isDirectory(folder)) {
            try (DirectoryStream<Path> files = Files.newDirectoryStream(folder, "*.ppd")) {
                Iterator<Path> it = files.iterator();
                if (it.hasNext()) {
                    Path file = it.next();
                    return value(read(file)) + "&ppdfilename=" + file.getFileName();
                }
            }
        }
        return status(FAILED) + "&value=";
    }
}
